package org.demo.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dy.loli.channel.LOLILauncher;
import com.dy.loli.util.JniTestHelper;
import com.weltano.loli.uc.R;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LOLILauncherTest {
	/**
	 * Counts shortcut install broadcasts. The first run sends one and later starts send none.
	 */
	private static int shortcutBroadcasts(Application app) {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			count += "com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void firstStartPassesNativeSettingsBindsServiceAndStartsEngine() throws Exception {
		// At 10 o'clock a later reminder slot is still left today, so an alarm gets scheduled.
		Calendar tenOClock = Calendar.getInstance();
		tenOClock.set(Calendar.HOUR_OF_DAY, 10);
		SystemClock.setCurrentTimeMillis(tenOClock.getTimeInMillis());
		LOLILauncher launcher = StartApp.start();
		Application app = launcher.getApplication();

		String dataDir = app.getFilesDir().getParent();
		List<String> game = StartApp.log("game");
		// Exact order of the native setup calls on first start. An extra or reordered call fails
		// the test.
		assertEquals(List.of("setAppSdkLoadFileName(.com.weltano.loli.uc)", "setAppInstalledPath(" + dataDir + ")",
				"SetMyAppMainVerCode(1)", "setCLIENTVER(0)", "setChannel(1005)", "setIsUSEVERCHECK(true)", "calusomd5()"), game);
		assertTrue(StartApp.log("UCGameSDK").get(0).startsWith("initSDK cpId=43555 gameId=544833"));
		assertEquals(ServiceLOLI.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Set only because StartApp handed ServiceLOLI's binder to bindService.
		assertNotNull(launcher.remoteService);
		assertEquals(app.getString(R.string.run_first), ShadowToast.getTextOfLatestToast());
		assertEquals(1, shortcutBroadcasts(app));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
		// splash, then the content layout for web views, then the engine view
		ViewGroup content = launcher.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
		assertTrue(content.getChildAt(1) instanceof LinearLayout);
		assertTrue(content.getChildAt(2) instanceof Cocos2dxGLSurfaceView);

		// After FirstRunOk, a second start reports AppNoFirstRun and sends no second shortcut.
		JniTestHelper.FirstRunOk();
		StartApp.startLauncher();
		assertTrue(StartApp.log("game").contains("AppNoFirstRun()"));
		assertEquals(1, shortcutBroadcasts(app));
	}

	@Test
	public void versionChangeDropsTheCachedLibraryPath() throws Exception {
		Application app = StartApp.startApplication();
		File cached = new File(app.getCacheDir(), "client.txt");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		// A stored code of 0 differs from the app's version code 1, so onCreate must delete
		// client.txt and store 1.
		app.getSharedPreferences("loli_ver", Context.MODE_PRIVATE).edit().putInt("code", 0).commit();

		app.onCreate();

		assertFalse(cached.exists());
		assertEquals(1, app.getSharedPreferences("loli_ver", Context.MODE_PRIVATE).getInt("code", 0));
	}

	@Test
	public void withoutNetworkTheSettingsOrExitDialogShowsInsteadOfSdkInit() throws Exception {
		Application app = StartApp.startApplication();
		// The network is removed before the launcher starts, so the SDK is never initialised.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartApp.startLauncher();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u8bbe\u7f6e\u7f51\u7edc", shadowOf(dialog).getMessage().toString());
		assertTrue(StartApp.log("UCGameSDK").isEmpty());
		// a login before the SDK was initialised is answered -10, which initialises it
		JniTestHelper.sdkLogin();
		assertTrue(StartApp.log("UCGameSDK").get(0).startsWith("initSDK "));
	}

	@Test
	public void backKeyOpensTheUcExitScreenAndExitEndsTheProcess() throws Exception {
		StartApp.startApplication();
		// keys are swallowed until the engine is up
		LOLI notInited = Robolectric.buildActivity(LOLI.class).setup().get();
		assertTrue(notInited.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowAlertDialog.getLatestDialog());

		LOLILauncher launcher = StartApp.startLauncher();
		// Both down and up are sent. The exit screen comes from the SDK and the activity is not
		// finished.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StartApp.log("UCGameSDK").contains("exitSDK"));
		assertFalse(launcher.isFinishing());

		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// The exit runs off the test thread, so wait for its log line.
		assertTrue(StartApp.awaitLog("game", "exitApp()"));
		assertTrue(StartApp.log("UCGameSDK").contains("destoryFloatButton"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void connectivityBroadcastTellsNativeCodeByBroadLoLisRule() throws Exception {
		LOLILauncher launcher = StartApp.start();
		ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each row is {wifi, mobile}. Wi-Fi connected wins whatever mobile is, mobile alone gives
		// moblielink, and neither gives nonelink.
		NetworkInfo.State[][] cases = {
				{ NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED },
				{ NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED },
				{ NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED } };
		String[] expected = { "wifilink()", "moblielink()", "nonelink()" };
		for (int i = 0; i < cases.length; i++) {
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
					ConnectivityManager.TYPE_WIFI, 0, true, cases[i][0]));
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
					ConnectivityManager.TYPE_MOBILE, 0, true, cases[i][1]));
			launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// Delivers the broadcast before the last logged line is read.
			shadowOf(Looper.getMainLooper()).idle();
			List<String> game = StartApp.log("game");
			assertEquals(expected[i], game.get(game.size() - 1));
		}
	}

	@Test
	public void startSelfSchedulesTheLaunchThroughTheServiceThenExits() throws Exception {
		StartApp.start();
		JniTestHelper.startSelf();
		// The service logs its start attempt as failed here, yet the app still exits and its
		// process is killed.
		assertTrue(StartApp.awaitLog("ServiceLOLI", " === startAPP failed\n"));
		assertTrue(StartApp.awaitLog("game", "exitApp()"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
