/*
 * Stand-in for the UC game SDK (a sign-in and billing service that is not part of this project):
 * only what the app calls, answering as the SDK would.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;

	public OrderInfo(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public String toString() {
		return orderId;
	}
}
