package com.weltano.loli.uc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dy.loli.util.JniTestHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.weltano.loli.uc.R;

import java.util.List;

import org.demo.loli.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WXEntryActivityTest {
	/**
	 * Last line logged under WXAPI, or null when nothing was sent.
	 */
	private static String lastSent() {
		List<String> wx = StartApp.log("WXAPI");
		return wx.isEmpty() ? null : wx.get(wx.size() - 1);
	}

	@Test
	public void eachShareTypeSendsItsMessageAndSuccessTellsNativeCode() throws Exception {
		Application app = StartApp.start().getApplication();
		// Indexed by share type 0 to 5. Null marks a type that sends nothing and starts no
		// activity. Types 3 and 4 send the same webpage message.
		String[] sent = {
				"sendReq app=YOUR_WECHAT_APP_ID scene=1 text=hello title=null description=hello thumb=none",
				"sendReq app=YOUR_WECHAT_APP_ID scene=0 image=40x40 title=ABC description=DEF thumb=40x40",
				null,
				"sendReq app=YOUR_WECHAT_APP_ID scene=1 webpage=http://www.example.com/ title=\u5feb\u6765\u4e00\u8d77\u73a9 description=\u6e38\u620f thumb=48x48",
				"sendReq app=YOUR_WECHAT_APP_ID scene=1 webpage=http://www.example.com/ title=\u5feb\u6765\u4e00\u8d77\u73a9 description=\u6e38\u620f thumb=48x48",
				null };
		for (int type = 0; type < sent.length; type++) {
			// Size taken beforehand, so an unchanged size proves nothing was sent.
			int before = StartApp.log("WXAPI").size();
			JniTestHelper.shareWX("hello", type);
			Intent response = shadowOf(app).getNextStartedActivity();
			if (sent[type] == null) {
				assertEquals(before, StartApp.log("WXAPI").size());
				assertNull(response);
				continue;
			}
			assertEquals(sent[type], lastSent());
			assertEquals(WXEntryActivity.class.getName(), response.getComponent().getClassName());
			// Feeding the started intent back in plays the reply. Success reports shareWXOK with
			// the type and shows the success tip.
			Robolectric.buildActivity(WXEntryActivity.class, response).setup();
			List<String> game = StartApp.log("game");
			assertEquals("shareWXOK(" + type + ")", game.get(game.size() - 1));
			assertEquals(app.getString(R.string.wx_errcode_success), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void cancelDenyAndUnknownResultsOnlyShowTheirTips() throws Exception {
		Application app = StartApp.start().getApplication();
		// Codes -2 and -4 have their own tips, and any other code, here -5, gets the unknown tip.
		// None reaches native code, and each finishes the activity.
		int[][] cases = { { -2, R.string.wx_errcode_cancel }, { -4, R.string.wx_errcode_deny }, { -5, R.string.wx_errcode_unknown } };
		for (int[] result : cases) {
			Intent response = new Intent(app, WXEntryActivity.class)
					.putExtra(IWXAPI.EXTRA_COMMAND, IWXAPI.COMMAND_RESP).putExtra(IWXAPI.EXTRA_ERR_CODE, result[0]);
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, response).setup().get().isFinishing());
			assertEquals(app.getString(result[1]), ShadowToast.getTextOfLatestToast());
		}
		for (String line : StartApp.log("game")) {
			assertFalse(line.startsWith("shareWXOK"));
		}
	}

	@Test
	public void aRequestFromWeChatClosesTheActivity() throws Exception {
		Application app = StartApp.start().getApplication();
		Intent request = new Intent(app, WXEntryActivity.class).putExtra(IWXAPI.EXTRA_COMMAND, IWXAPI.COMMAND_REQ)
				.putExtra(IWXAPI.EXTRA_TYPE, 4).putExtra(IWXAPI.EXTRA_TRANSACTION, "show");
		// A request coming from WeChat also finishes the activity.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, request).setup().get().isFinishing());
	}

	@Test
	public void weChatRefreshBroadcastRegistersTheAppId() throws Exception {
		Application app = StartApp.start().getApplication();
		// The refresh broadcast makes the app register its id again. Idling delivers the
		// broadcast.
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("registerApp YOUR_WECHAT_APP_ID", lastSent());
	}
}
