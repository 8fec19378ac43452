/*
 * Activity that receives WeChat SDK callbacks. It hands each incoming intent to the IWXAPI handler
 * and closes on any request. On a response it shows a toast for the result and finishes, and a
 * successful response reports the pending share type to native code.
 */
package com.weltano.loli.uc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dy.loli.util.NativeMethods;
import com.weltano.loli.uc.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.GameBase;
import unnamed.WeChatShare;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	private IWXAPI wxApi;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
        setContentView( R.layout.weixin );
        wxApi = WXAPIFactory.createWXAPI( this, GameBase.getInstance().appId, false );
        wxApi.handleIntent( getIntent(), this );
	}

	@Override
	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
		// setIntent keeps getIntent consistent with the newest intent when the activity is reused.
		setIntent( intent );
        wxApi.handleIntent( intent, this );
	}

	@Override
	public void onReq( BaseReq req )
	{
		switch( req.getType() )
		{
			default:
				finish( );
				break;
		}
	}

	@Override
	public void onResp( BaseResp resp )
	{
		// Error codes other than the three handled cases keep the unknown-error message.
		int showTips = R.string.wx_errcode_unknown;
		switch( resp.errCode )
		{
			case BaseResp.ErrCode.ERR_OK:
				showTips = R.string.wx_errcode_success;
				//  修改分享的结果
				int shareType = WeChatShare.getInstance( ).shareType;
				NativeMethods.shareWXOK( shareType );
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showTips = R.string.wx_errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				showTips = R.string.wx_errcode_deny;
				break;
			default:
				break;
		}

		Toast.makeText( this, showTips, Toast.LENGTH_LONG ).show( );
		finish( );
	}
}
