/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): only what
 * the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static final int TYPE = 2;

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;

		public Req() {
			super(TYPE);
		}
	}
}
