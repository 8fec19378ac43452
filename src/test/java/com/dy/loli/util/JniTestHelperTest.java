package com.dy.loli.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dy.loli.channel.LOLILauncher;
import com.weltano.loli.uc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.demo.loli.LOLI;
import org.demo.loli.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class JniTestHelperTest {
	/**
	 * Writes each name as an entry. A name ending in "/" becomes an empty directory entry. Any
	 * other name becomes a file whose content is its own name, so a read can be checked against
	 * the path.
	 */
	private static File zip(File file, String... entries) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (String entry : entries) {
				out.putNextEntry(new ZipEntry(entry));
				out.write(entry.endsWith("/") ? new byte[0] : entry.getBytes());
			}
		}
		return file;
	}

	/**
	 * An active network in CONNECTED state. The type name is set through the field because
	 * newInstance has no parameter for it.
	 */
	private static NetworkInfo connected(int type, String name) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	@Test
	public void embeddedWebViewIsPlacedLoadsForwardsMarkedLinksAndGoes() throws Exception {
		LOLILauncher launcher = StartApp.start();
		JniTestHelper.displayWebView(10, 20, 300, 400);
		LinearLayout layout = LOLI.getContentLayout(launcher);
		WebView web = (WebView) layout.getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
		// The four arguments land as left margin, top margin, width and height, in that order.
		assertEquals(List.of(10, 20, 300, 400), List.of(params.leftMargin, params.topMargin, params.width, params.height));

		JniTestHelper.updateURL("http://127.0.0.1/page");
		assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
		// Only the link carrying niweishuoLOLIcannotload is forwarded to native code, with its
		// full URL including the query. The plain link must not appear.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/plain");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/niweishuoLOLIcannotload?id=3");
		List<String> game = StartApp.log("game");
		assertEquals("webclientclick(http://127.0.0.1/niweishuoLOLIcannotload?id=3)", game.get(game.size() - 1));
		assertFalse(game.contains("webclientclick(http://127.0.0.1/plain)"));

		// Removing the view must also destroy it, not just detach it from the layout.
		JniTestHelper.removeWebView();
		assertEquals(0, layout.getChildCount());
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void webDialogShowsThePageAndItsButtonClosesIt() throws Exception {
		StartApp.start();
		JniTestHelper.createWebinDlg("http://127.0.0.1/notice");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		WebView web = (WebView) shadowOf(dialog).getView();
		assertEquals("http://127.0.0.1/notice", shadowOf(web).getLastLoadedUrl());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs queued main-looper work before dismissal and destroy are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void downloadPromptReportsOkAndCancelExits() throws Exception {
		LOLILauncher launcher = StartApp.start();
		// Type 0 is the resource download prompt.
		JniTestHelper.showDialog(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(launcher.getString(R.string.tip_down_res), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK reports state 2 and must not exit.
		assertTrue(StartApp.log("game").contains("setDownResFileState(2)"));
		assertFalse(StartApp.log("game").contains("exitApp()"));

		JniTestHelper.showDialog(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Cancel exits off the test thread, so wait for the log line. The process is then killed.
		assertTrue(StartApp.awaitLog("game", "exitApp()"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void nativeHelpersAnswerFromTheDevice() throws Exception {
		Application app = StartApp.start().getApplication();
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), JniTestHelper.GetSDDir());
		// Gives 1 while storage is mounted, as StartApp sets it. It is checked again, as 0, after
		// unmounting at the end.
		assertEquals(1, JniTestHelper.IsSDInStore());
		assertEquals(1, JniTestHelper.IsFirstRun());
		// FirstRunOk clears the first-run flag, so IsFirstRun turns from 1 to 0.
		JniTestHelper.FirstRunOk();
		assertEquals(0, JniTestHelper.IsFirstRun());
		// 32 lowercase hex characters with no dashes.
		assertTrue(JniTestHelper.getUUId().matches("[0-9a-f]{32}"));
		assertEquals(1, JniTestHelper.getCurAPKVerCode());
		// 0 means the change succeeded.
		assertEquals(0, JniTestHelper.chmodFile(app.getFilesDir().getPath()));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
		// Mobile maps to 5, Wi-Fi to 4, and no active network to 0.
		assertEquals(5, JniTestHelper.getNetWorkType());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI, "WIFI"));
		assertEquals(4, JniTestHelper.getNetWorkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, JniTestHelper.getNetWorkType());

		File apk = new File(app.getCacheDir(), "update.apk");
		assertTrue(apk.createNewFile());
		JniTestHelper.InstallApk(app.getCacheDir().getPath(), "missing.apk");
		JniTestHelper.InstallApk(app.getCacheDir().getPath(), "update.apk");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk, install.getDataString());
		assertNull(shadowOf(app).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, JniTestHelper.IsSDInStore());
	}

	@Test
	public void unzipFileUnpacksRefusesEscapingEntriesAndReportsAMissingArchive() throws Exception {
		File dir = StartApp.startApplication().getCacheDir();
		File out = new File(dir, "out");
		// Returns 0 on success. The archive holds a directory entry and files whose parent folders
		// must be created.
		assertEquals(0, JniTestHelper.unzipFile(out.getPath(), zip(new File(dir, "good.zip"), "res/", "res/a.txt", "b/c.txt").getPath()));
		assertEquals("res/a.txt", new String(Files.readAllBytes(new File(out, "res/a.txt").toPath())));
		assertTrue(new File(out, "b/c.txt").isFile());

		// Returns -1 when an entry would resolve outside the target. That entry is skipped, yet
		// the following d.txt is still written.
		assertEquals(-1, JniTestHelper.unzipFile(out.getPath(), zip(new File(dir, "bad.zip"), "../out2/x.txt", "d.txt").getPath()));
		assertFalse(new File(dir, "out2/x.txt").exists());
		assertTrue(new File(out, "d.txt").isFile());

		// Returns -2 when the archive itself is missing.
		assertEquals(-2, JniTestHelper.unzipFile(out.getPath(), new File(dir, "none.zip").getPath()));
	}
}
