/*
 * Static bridge called from native game code. Each method forwards to the activity stored by
 * initCon, to the GameBase or AppHelper singletons, or to Android storage and intent APIs, and
 * booleans are turned into 1/0 ints for the caller. initCon must run before any method that uses
 * mLOLI, and LOLI.initGameEngine makes that call. The class also unpacks zip archives and reports
 * the outcome as 0, -1 or -2.
 */
package com.dy.loli.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.demo.loli.LOLI;

import unnamed.AppHelper;
import unnamed.RestartExitThread;
import unnamed.GameBase;
import unnamed.Logger;

/** 封装java与c++接口 */
public class JniTestHelper {
	private static final String TAG = "JniTestHelper";
	/**
	 * Set only by initCon; the methods that use it dereference it, so it must be set first.
	 */
	public static LOLI mLOLI;
	
	public JniTestHelper() {

	}

	public static void initCon(Context m) {
		// The cast requires the passed Context to be a LOLI activity; any other Context throws
		// ClassCastException.
		mLOLI = (LOLI) m;
	}

	public static boolean shareWX(String content, int shareType) {
		GameBase.getInstance().share(content, shareType);
		// Always returns false, whatever share does.
		return false;
	}

	public static void	displayWebView( int x, int y, int w, int h ){
		mLOLI.displayWebView(x, y, w, h );
	}
	
	public static void updateURL( String url ){
		mLOLI.updateUrl( url );
	}
	
	public static void	removeWebView() {
		mLOLI.removeWebView();
	}
	
	public static String GetSDDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static int IsSDInStore() {
		// Gives 1 only when external storage is mounted read-write; read-only or absent storage
		// gives 0.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? 1 : 0;
	}

	public static void createWebinDlg(String url) {
		mLOLI.createWebDialog( url );
	}

	public static int IsFirstRun() {
		return AppHelper.getInstance().isFirstRun() ? 1 : 0;
	}

	public static String getUUId() {
		return AppHelper.getInstance().getUuid();
	}

	public static int getCurAPKVerCode() {
		return AppHelper.getInstance().getCurApkVersionCode();
	}

	public static int getNetWorkType() {
		return AppHelper.getInstance().getNetworkType();
	}

	public static void InstallApk(String path, String fileName) {
		File file = new File(path, fileName);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package-archive MIME type makes the system package installer handle the file
			// URI.
			intent.setDataAndType(Uri.parse("file://" + file),
					"application/vnd.android.package-archive");
			mLOLI.startActivity(intent);
		}
	}

	public static int chmodFile(String fileName) {
		return AppHelper.getInstance().chmodFile(fileName);
	}

	public static void FirstRunOk() {
		AppHelper.getInstance().markFirstRunDone();
	}
	
	public static void startSelf()
	{
		Logger.logDebug(TAG, " === APP重新启动 . . .");
		try {
			// Asks the bound service to schedule a relaunch before the exit thread runs; if the
			// remote call fails, the exit thread still starts.
			mLOLI.remoteService.scheduleStart();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		new RestartExitThread().start();
	}
	
	public static void sdkLogin()
	{
		GameBase.getInstance().login();
	}

	public static void sdkLogout()
	{
		GameBase.getInstance().logout();
	}

	public static void sdkSwitchAccout()
	{
		GameBase.getInstance().switchAccount();
	}

	public static void sdkEixt()
	{
		GameBase.getInstance().exit();
	}

	public static void sdkRealNameRegister()
	{
		GameBase.getInstance().realNameRegister();
	}

	public static void sdkAntiAddictionQuery()
	{
		GameBase.getInstance().antiAddictionQuery();
	}

	public static void sdkPassServerInfo()
	{
		GameBase.getInstance().passServerInfo();
	}

	public static void sdkShowPay(int type)
	{
		GameBase.getInstance().pay(type);
	}

	public static void sdkFloatButtonShow()
	{
		GameBase.getInstance().showFloatButton();
	}

	public static void sdkFloatButtonHide()
	{
		GameBase.getInstance().hideFloatButton();
	}
	
	/**
	 * Returns 0 when every entry is extracted, -1 when at least one entry fails but the archive is
	 * read to the end, and -2 when the archive cannot be opened or read. For example, a zip with
	 * three entries where one is rejected yields -1, with the other two written.
	 */
	public static int unzipFile(String descPath, String filePath) {
		ZipInputStream zin = null;
		try {
			int result = 0;
			File srcFile = new File(filePath);
			InputStream in = new FileInputStream(srcFile);
			zin = new ZipInputStream(in);
			ZipEntry zEntry;
			Logger.logPrint(JniTestHelper.class.getSimpleName(),
					"开始解压:" + srcFile.getName() + "...");
			// Each entry has its own try, so one bad entry does not stop the rest.
			while ((zEntry = zin.getNextEntry()) != null) {
				String entryName = zEntry.getName();
				try {
					// reject entries that would land outside the target directory
					File target = new File(descPath + File.separator + entryName);
					// Example: descPath /sd/x and entry ../y resolve to /sd/y, which lacks the
					// /sd/x/ prefix and is rejected; the trailing separator also rejects a sibling
					// such as /sd/xy.
					if (!target.getCanonicalPath().startsWith(
							new File(descPath).getCanonicalPath() + File.separator)) {
						throw new IOException("Bad zip entry: " + entryName);
					}
					if (!zEntry.isDirectory()) {
						File file = new File(descPath + File.separator
								+ entryName);
						if (!file.exists()) {
							file.getParentFile().mkdirs();
							file.createNewFile();
						}
						FileOutputStream out = new FileOutputStream(file);
						try {
							int temp;
							// Copies one byte per read call until the end of the current entry,
							// where read returns -1.
							while ((temp = zin.read()) != -1) {
								out.write(temp);
							}
						} finally {
							out.close();
						}
					} else {
						File file = new File(descPath + File.separator
								+ entryName);
						if (!file.exists()) {
							file.mkdirs();
						}
					}
					Logger.logPrint(
							JniTestHelper.class.getSimpleName(), "成功解压:"
									+ entryName);
				} catch (Exception ex) {
					Logger.logPrint(
							JniTestHelper.class.getSimpleName(), "解压"
									+ entryName + "失败");
					result = -1;
				}
			}
			zin.close();
			in.close();
			Logger.logPrint(
					JniTestHelper.class.getSimpleName(), "解压结束");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			// Closing the zip stream also closes the file stream it wraps; the result then falls
			// through to -2.
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException closeError) {
				}
			}
		}
		return -2;
	}
	
	public static void showDialog(int type) {
		
		AppHelper.getInstance().showDialog(type);
		
	}
	public static String getPatchExtFileName() {
		return "";
	}

	public static String getMainExtFileName() {
		return "";
	}
	
}
