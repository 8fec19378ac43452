/*
 * Stand-in for the WeChat SDK (the app on the other end is not part of this project): the API
 * object. It logs what reaches it under the tag "WXAPI" and, for a complete share request,
 * answers as WeChat does once the user has shared: it starts the app's own
 * <package>.wxapi.WXEntryActivity with a success response. handleIntent hands WeChat's responses
 * and requests on to the app's handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

class WXApi implements IWXAPI {
	private static final String TAG = "WXAPI";
	private final Context context;
	private final String appId;

	WXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	static String describeImage(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return options.outWidth + "x" + options.outHeight;
	}

	@Override
	public boolean registerApp(String appId) {
		if (appId == null || appId.length() == 0) {
			return false;
		}
		Log.i(TAG, "registerApp " + appId);
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		// Only share requests are taken here. The real API also sends other request types.
		if (!(req instanceof SendMessageToWX.Req)) {
			return false;
		}
		SendMessageToWX.Req send = (SendMessageToWX.Req) req;
		if (send.message == null || send.message.mediaObject == null) {
			Log.i(TAG, "sendReq incomplete " + req.transaction);
			return false;
		}
		WXMediaMessage msg = send.message;
		Log.i(TAG, "sendReq app=" + appId + " scene=" + send.scene + " " + msg.mediaObject + " title=" + msg.title
				+ " description=" + msg.description
				+ " thumb=" + (msg.thumbData == null ? "none" : describeImage(msg.thumbData)));
		String packageName = context.getPackageName();
		Intent response = new Intent();
		response.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
		response.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		response.putExtra(EXTRA_COMMAND, COMMAND_RESP);
		response.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		response.putExtra(EXTRA_TRANSACTION, req.transaction);
		context.startActivity(response);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		String command = intent == null ? null : intent.getStringExtra(EXTRA_COMMAND);
		if (COMMAND_RESP.equals(command)) {
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
		if (COMMAND_REQ.equals(command)) {
			BaseReq req = new BaseReq(intent.getIntExtra(EXTRA_TYPE, 0));
			req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onReq(req);
			return true;
		}
		return false;
	}
}
