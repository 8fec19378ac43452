/*
 * Broadcast receiver that registers the GameBase appId with the WeChat SDK whenever it receives a
 * broadcast; the intent's contents are not inspected.
 */
package com.dy.loli.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.GameBase;

public class WXAppRegister extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		IWXAPI api = WXAPIFactory.createWXAPI( context, null );
		api.registerApp( GameBase.getInstance().appId );
	}
}
