/*
 * Stand-in for the UC game SDK (a sign-in and billing service that is not part of this project):
 * only what the app calls, answering as the SDK would.
 */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
