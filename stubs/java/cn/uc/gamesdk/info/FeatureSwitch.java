/*
 * Stand-in for the UC game SDK (a sign-in and billing service that is not part of this project):
 * only what the app calls, answering as the SDK would.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean payHistory;
	private final boolean logout;

	public FeatureSwitch(boolean payHistory, boolean logout) {
		this.payHistory = payHistory;
		this.logout = logout;
	}

	@Override
	public String toString() {
		return "payHistory=" + payHistory + " logout=" + logout;
	}
}
