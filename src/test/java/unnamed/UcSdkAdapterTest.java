package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import cn.uc.gamesdk.UCGameSDK;

import com.dy.loli.util.JniTestHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.demo.loli.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import ucserver.SidVerifyServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UcSdkAdapterTest {
	/**
	 * Number of lines starting with prefix.
	 */
	private static int count(List<String> lines, String prefix) {
		int n = 0;
		for (String line : lines) {
			n += line.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void loginVerifiesTheSidThenTellsNativeCodeAndShowsTheFloatButton() throws Exception {
		StartApp.start();
		JniTestHelper.sdkLogin();
		// The expected ucid is derived from the same sid that the server checks.
		String ucid = SidVerifyServer.ucidOf(UCGameSDK.defaultSDK().getSid());

		// Native code gets the ucid with auc appended and an empty second argument, only after
		// verification.
		assertTrue(StartApp.awaitLog("game", "sendLoginRequest(" + ucid + "auc, )"));
		assertTrue(StartApp.awaitLog("UCGameSDK", "showFloatButton 0.0,40.0 visible=true"));
		assertTrue(StartApp.log("UCGameSDK").contains("createFloatButton"));
		// The progress dialog is closed once login completes.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());

		// UC's logout notice: the float button goes and the login starts again
		UCGameSDK.defaultSDK().logout();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StartApp.log("UCGameSDK").contains("destoryFloatButton"));
		// Two logins: the first one and the one the logout started again.
		assertEquals(2, count(StartApp.log("UCGameSDK"), "login sid="));
		// the second login's verification thread posts to the main looper: let it end with this test
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SidVerifyThread) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusedVerificationClosesTheProgressAndSendsNothing() throws Exception {
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		refusing.createContext("/", exchange -> {
			// Answers state code 10, which must be treated as refused.
			byte[] body = "{\"id\":\"1\",\"state\":{\"code\":10}}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		StartApp.start();
		// Must be set after start, because startLauncher rewrites serverUrl.
		GameBase.getInstance().serverUrl = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
		JniTestHelper.sdkLogin();
		// Waits up to about 5 s for a dialog to appear and then close.
		for (int i = 0; i < 100 && (ShadowAlertDialog.getLatestDialog() == null || ShadowAlertDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		refusing.stop(0);
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertEquals(0, count(StartApp.log("game"), "sendLoginRequest"));
	}

	@Test
	public void payAsksThePriceOfItsTypeAndOnlyAPaidOrderIsRecorded() throws Exception {
		StartApp.start();
		JniTestHelper.sdkShowPay(2);
		// Index 1, because the first UC line is initSDK. Type 2 is priced 50.
		String pay = StartApp.log("UCGameSDK").get(1);
		assertTrue(pay, pay.matches("pay amount=50 order=1005_\\d+_user0 serverId=0 roleId= roleName=user2 grade=user3 customInfo=user0:3: unpaid"));
		assertFalse(StartApp.log("game").contains("MoneyRechargeSaveFile()"));

		// Only after the SDK answers paid is the recharge saved. Type 6 is priced 648.
		UCGameSDK.defaultSDK().answerPaidForTest(true);
		JniTestHelper.sdkShowPay(6);
		assertTrue(StartApp.log("UCGameSDK").get(2).startsWith("pay amount=648 "));
		assertTrue(StartApp.log("game").contains("MoneyRechargeSaveFile()"));
	}

	@Test
	public void roleDataIsSubmittedOnceAndTheFloatButtonShowsAtItsPlace() throws Exception {
		StartApp.start();
		JniTestHelper.sdkPassServerInfo();
		// Called twice but submitted only once.
		JniTestHelper.sdkPassServerInfo();
		JniTestHelper.sdkFloatButtonShow();
		List<String> uc = StartApp.log("UCGameSDK");
		assertEquals(1, count(uc, "submitExtendData loginGameRole "));
		assertTrue(uc.contains("showFloatButton 0.0,40.0 visible=true"));
	}

	@Test
	public void stayingOnTheExitScreenKeepsTheGameRunning() throws Exception {
		StartApp.start();
		JniTestHelper.sdkEixt();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Gives any background exit time to show up before the checks.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(StartApp.log("game").contains("exitApp()"));
		assertFalse(StartApp.log("UCGameSDK").contains("destoryFloatButton"));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
