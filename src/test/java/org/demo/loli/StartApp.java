package org.demo.loli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;

import com.dy.loli.channel.LOLILauncher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import ucserver.SidVerifyServer;
import unnamed.GameBase;

/**
 * Starts the app in Robolectric, its host here, doing only the host's part: a fresh process,
 * external storage mounted, ServiceLOLI's binder handed to bindService, and the UC
 * sid-verification stand-in on loopback, its certificate trusted. Run alone, it prints what the
 * app logs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartApp {
	/**
	 * Created once and reused by later tests, because the trust-store properties point at its key
	 * store.
	 */
	private static SidVerifyServer sidServer;

	public static Application startApplication() throws Exception {
		// Clears both static singletons so a test never sees instances left by an earlier one.
		for (String[] singleton : new String[][] { { "unnamed.AppHelper", "instance" }, { "cn.uc.gamesdk.UCGameSDK", "sdk" } }) {
			Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		ServiceLOLI service = Robolectric.buildService(ServiceLOLI.class).create().get();
		// bindService on this application receives this service's binder directly.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceLOLI.class), service.onBind(null));
		return app;
	}

	public static LOLILauncher startLauncher() throws Exception {
		LOLILauncher launcher = Robolectric.buildActivity(LOLILauncher.class).setup().get();
		// Runs work the launcher posted during setup before callers inspect it.
		shadowOf(Looper.getMainLooper()).idle();
		if (sidServer == null) {
			sidServer = new SidVerifyServer();
			System.setProperty("javax.net.ssl.trustStore", sidServer.keyStore.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
		}
		// Rewritten through sidServer on every start so that verification requests reach the local
		// server.
		GameBase.getInstance().serverUrl = sidServer.url(GameBase.getInstance().serverUrl);
		return launcher;
	}

	public static LOLILauncher start() throws Exception {
		startApplication();
		return startLauncher();
	}

	/** What the app logged under the tag ("game": the native stand-in). */
	public static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** Waits for a line that a background thread of the app logs, running the main looper meanwhile. */
	public static boolean awaitLog(String tag, String line) throws InterruptedException {
		// Up to 100 tries 50 ms apart, about 5 seconds, before returning false.
		for (int i = 0; i < 100 && !log(tag).contains(line); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return log(tag).contains(line);
	}

	@Test
	public void run() throws Exception {
		// Echoes all logging to standard output.
		ShadowLog.stream = System.out;
		System.out.println("StartApp: service bound: " + (start().remoteService != null));
	}
}
