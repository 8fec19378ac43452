/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): only what
 * the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** The extras of the intents that WeChat sends to the app's WXEntryActivity. */
	String EXTRA_COMMAND = "wx_command";
	String EXTRA_ERR_CODE = "wx_err_code";
	String EXTRA_TRANSACTION = "wx_transaction";
	String EXTRA_TYPE = "wx_type";
	String COMMAND_RESP = "resp";
	String COMMAND_REQ = "req";

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
