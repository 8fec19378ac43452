/*
 * Base for per-channel platform integration: a process-wide instance registered by bindActivity,
 * identifiers filled in by subclasses or callers, a modal progress dialog, and order id and exit
 * helpers. getInstance returns null until bindActivity has run, and showProgress needs the bound
 * activity as its context.
 */
package unnamed;

import android.app.ProgressDialog;

import com.dy.loli.util.NativeMethods;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.demo.loli.LOLI;

public class GameBase {
	protected LOLI activity;
	/**
	 * Set only in bindActivity; the most recently bound object wins.
	 */
	protected static GameBase instance;
	protected String accountId = "";
	/**
	 * Platform hooks, activity callbacks and share are empty here and do nothing unless overridden.
	 */
	public int clientVersion = 0;
	/**
	 * These fixed codes and platform keys are public constants; nothing in this class reads them.
	 */
	final public int typeOne = 1;
	final public int typeTwo = 2;
	public int channel = 0;
	final public int codeLogin = 1001;
	final public int codeLogout = 1002;
	final public int codePay = 1003;
	final public int codeExit = 1004;
	final public int codeShare = 1005;
	final public int codeRate = 1006;
	final public int codeBind = 2001;
	public String channelName = "ady";
	final public String platformKeyA360 = "a360";
	final public String platformKeyA91 = "a91";
	final public String platformKeyAbd = "abd";
	final public String platformKeyAwdj = "awdj";
	final public String platformKeyAuc = "auc";
	final public String platformKeyAmi = "ami";
	final public String platformKeyA37wan = "a37wan";
	public boolean useVersionCheck = false;
	public String userId = "";
	public String sessionToken = "";
	public String userName = "";
	public String nickname = "";
	public String appId = "";
	public String serverUrl = "";
    private ProgressDialog progressDialog;

    public static GameBase getInstance() {
		return instance;
	}
	
	private int randomDigit() {
		// Yields 0 to 9 inclusive, since Math.random stays below 1.
		return (int)(Math.random() * 10);
	}
	
	public void pay(int type) {
		
	}
	
	/**
	 * logout runs synchronously first, then a background thread kills the process after the
	 * delay in milliseconds.
	 */
	public void startDelayedExit(final long delay) {
		logout();
		new DelayedExitThread(this, delay).start();
	}
	
	protected void showProgress(final String message) {
		// Dismissing first keeps at most one dialog alive through this field.
		dismissProgress();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		// Not cancelable, so it stays up until dismissProgress is called.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public boolean share(final String content, int shareType) {
		return false;
	}
	
	public void bindActivity() {
		instance = this;
		// Casts the Cocos2dx context to LOLI, so the running activity must be a LOLI.
		activity = (LOLI)Cocos2dxActivity.getContext();
	}
	
	public void init() {}
	public void login() {}
	public void passServerInfo() {}
	public void showFloatButton() {}
	public void hideFloatButton() {}
	public void logout() {}
	public void exit() {}
	public void switchAccount() {}
	public void realNameRegister() {}
	public void antiAddictionQuery() {}
	public void onActivityResume() {}
	public void onActivityPause() {}
	public void onActivityStop() {}
	
	public String buildOrderId() {
		// Format is channel_timeDigits_user, e.g. "3_1700000000000427_" followed by the user
		// info; three random digits reduce clashes within one millisecond but do not rule them
		// out.
		return "" + channel + "_" + System.currentTimeMillis() + randomDigit() + randomDigit() + randomDigit() + "_" + NativeMethods.getUserInfo(0);
	}
	
	protected void dismissProgress() {
		// Nulling the field makes a second call a no-op.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
