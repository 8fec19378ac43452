/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): only what
 * the app calls.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
