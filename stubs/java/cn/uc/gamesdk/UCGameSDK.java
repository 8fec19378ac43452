/*
 * Stand-in for the UC game SDK (a sign-in and billing service that is not part of this project):
 * only what the app calls, answering as the SDK would. Sign-in succeeds at once with a new sid;
 * payment answers unpaid unless a test calls answerPaidForTest(true). Each call is logged under
 * the tag "UCGameSDK".
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	public static final int SUCCESS = 0;
	public static final int NO_INIT = -10;
	/** The payment screen was left without paying. */
	public static final int PAY_UNPAID = -500;
	public static final int SDK_EXIT = -702;
	public static final int SDK_EXIT_CONTINUE = -703;
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk;

	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private boolean initialised = false;
	private String sid = null;
	private boolean answerPaid = false;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	private static void checkListener(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	/**
	 * logLevel and debugMode are ignored here. The SDK uses them for its own logging and test
	 * mode.
	 */
	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParams,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		initialised = true;
		Log.i(TAG, "initSDK " + gameParams + " orientation=" + orientation + " loginUI=" + loginFaceType);
		listener.callback(SUCCESS, "init ok");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!initialised) {
			listener.callback(NO_INIT, "not initialised");
			return;
		}
		sid = "sid" + UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login sid=" + sid);
		listener.callback(SUCCESS, "login ok");
	}

	public String getSid() {
		return sid;
	}

	/** The user logs out from the SDK's own screens: the app is told through its logout listener. */
	public void logout() {
		sid = null;
		Log.i(TAG, "logout");
		logoutListener.callback(SUCCESS, "logout");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("not logged in");
		}
		Log.i(TAG, "createFloatButton");
		listener.callback(SUCCESS, "float button created");
	}

	/**
	 * Only logs. Unlike the SDK, which shows its floating button, nothing appears on screen here.
	 */
	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton " + x + "," + y + " visible=" + visible);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	/**
	 * Only logs. The SDK would send this data on to UC.
	 */
	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	/** The SDK's exit screen: its exit button answers SDK_EXIT, the other SDK_EXIT_CONTINUE. */
	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		new AlertDialog.Builder(activity)
				.setMessage("\u786e\u5b9a\u9000\u51fa\u6e38\u620f\uff1f")
				.setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(SDK_EXIT, "exit");
					}
				})
				.setNegativeButton("\u7ee7\u7eed\u6e38\u620f", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(SDK_EXIT_CONTINUE, "continue");
					}
				})
				.show();
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		Log.i(TAG, "pay " + payment + (answerPaid ? " paid" : " unpaid"));
		if (answerPaid) {
			listener.callback(SUCCESS, new OrderInfo(UUID.randomUUID().toString()));
		} else {
			listener.callback(PAY_UNPAID, null);
		}
	}

	/** For tests only: makes pay answer paid. */
	public void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}
}
