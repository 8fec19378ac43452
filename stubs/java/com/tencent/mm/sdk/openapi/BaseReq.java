/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): only what
 * the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class BaseReq {
	public String transaction;
	final int type;

	BaseReq(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
