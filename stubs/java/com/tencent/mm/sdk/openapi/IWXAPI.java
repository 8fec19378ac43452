/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): only what
 * the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** The extras of the intents that WeChat sends back to the app's WXEntryActivity. */
	String EXTRA_COMMAND = "wx_command";
	String EXTRA_ERR_CODE = "wx_err_code";
	String EXTRA_TRANSACTION = "wx_transaction";
	String COMMAND_RESP = "resp";

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
