/*
 * Provides device and app helpers for the game's Java side through one lazily built instance that
 * holds the engine's activity. init makes a launcher shortcut unless a preference flag or a
 * launcher query shows one already exists. isFirstRun compares the stored version code and name
 * with the installed package, and markFirstRunDone must be called afterwards to store them. Until
 * then, isFirstRun keeps answering true.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;

import com.weltano.loli.uc.R;

import java.io.IOException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppHelper {

    private static AppHelper instance = null;
    /**
     * This is taken from the engine's context once, when getInstance first builds the object, and
     * every method below uses it for resources, preferences and system services.
     */
    private Activity activity = (Activity) Cocos2dxActivity.getContext();
    private boolean active = false;
    private AppHelper(){
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Start-up work, run once the game engine starts: makes the launcher shortcut once.
     */
    public void init() {
        createShortCut(true);
    }

    /**
     * The first call builds the instance, and every later call returns that same one.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * Returns 0 once the command has been launched and 1 only if launching throws IOException. The
     * process's exit status is never read, so 0 does not prove the mode changed.
     */
    public int chmodFile(String filePath) {
        int ret = 0;
        try {
            String command = "chmod 777 " + filePath;
            Logger.logInfoParts(this, "chmodFile command = ", command);
            Runtime.getRuntime().exec(command);
        } catch (IOException exception) {
            Logger.logInfo(this, "chmodFile chmod fail!!!!");
            exception.printStackTrace();
            ret = 1;
        }

        return ret;
    }

    /**
     * Only action 0 does anything, and the prompt is posted through runOnUiThread so the dialog is
     * built on the activity's UI thread.
     */
    public void showDialog(int action) {
        switch (action) {
            case 0:
                // Ask on the UI thread whether the resources should be downloaded
                activity.runOnUiThread(new DownResPromptTask(this));
                break;
        }
    }

    /**
     * Builds and shows the dialog at once, so it must run on the UI thread. With cancelable false,
     * the back key cannot dismiss it.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener downResClickListener,
            DialogInterface.OnClickListener exitDialogListener, boolean cancelable) {
        new AlertDialog.Builder(activity)
              .setTitle(title)
              .setMessage(message)
              .setPositiveButton(R.string.ok, downResClickListener)
              .setNegativeButton(R.string.cancel, exitDialogListener)
              .setCancelable(cancelable)
              .create().show();
    }

    public void createShortCut(boolean bCheck) {
        // With bCheck false the shortcut is always sent. With bCheck true, the launcher query runs
        // only when hasIconCreated finds its flag unset, and because that call sets the flag,
        // later checks skip creation.
        boolean bCreatedBefore = bCheck && (hasIconCreated() || hasShortcutInLauncher());
        if (!bCreatedBefore) {
            Logger.logVerbose(this, "createShortCut");
            Intent shortcut = new Intent("android.intent.action.MAIN");
            shortcut.setClassName(activity, activity.getClass().getName());
            shortcut.addCategory("android.intent.category.LAUNCHER");
            shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(),
                    R.drawable.icon_logo);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            activity.sendBroadcast(shortcutIntent);
        }
    }

    public String getSdCardPath() {
        String sdPath = "";

        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        if (sdCardExist) {
            sdPath = Environment.getExternalStorageDirectory().toString();
        }

        Logger.logInfo(this, "SDCard === " + sdPath);

        return sdPath;
    }

    public String getUuid() {
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString().replaceAll("-", "").trim();
        return uuidString;
    }

    /**
     * Returns null if the package lookup throws, so callers must check the result before reading
     * fields.
     */
    public PackageInfo getCurApkInfo() {
        PackageInfo apkInfo = null;
        try {
            apkInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        }
        catch (Exception e) {
            Logger.logError(this, "getCurAPKVerCode Exception", e);
        }
        return apkInfo;
    }

    public int getCurApkVersionCode() {
        int verCode = 0;
        try {
            PackageInfo apkInfo = getCurApkInfo();
            // A null apkInfo throws here and is caught, so the result falls back to 0.
            verCode = apkInfo.versionCode;
        }
        catch (Exception e) {
        }

        return verCode;
    }

    /**
     * The flag is read and set in one step. The first call ever returns false and stores true, and
     * every later call returns true, so calling this uses up the first-time answer.
     */
    public boolean hasIconCreated() {
        SharedPreferences preference = activity.getSharedPreferences("share_icon", Context.MODE_PRIVATE);
        boolean created = preference.getBoolean("existicon", false);
        Editor editor = preference.edit();
        if (!created) {
            editor.putBoolean("existicon", true);
            editor.commit();
        }

        return created;
    }

    public boolean hasShortcutInLauncher() {
        String label = "";
        try {
            PackageManager pm = activity.getPackageManager();
            // Uses the label reported by the package manager, and falls back to the app_name
            // string if the lookup throws.
            ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);

            label = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            label = activity.getString(R.string.app_name);
        }

        Uri uri;
        // The address of the launcher favorites provider depends on the platform level, and the
        // older authority is used below API 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            uri = Uri
                    .parse("content://com.android.launcher.settings/favorites?notify=true");
        } else {
            uri = Uri
                    .parse("content://com.android.launcher2.settings/favorites?notify=true");
        }

        ContentResolver resolver = activity.getContentResolver();
        // Matches favorites whose title equals the label, and a null cursor counts as no shortcut.
        Cursor cursor = resolver.query(uri, null, "title=?", new String[]{label}, null);
        boolean hasExist = false;
        if (cursor != null) {
            hasExist = cursor.getCount() > 0;
            cursor.close();
        }
        return hasExist;
    }

    /**
     * Returns true while the stored flag is still true or the stored version differs from the
     * installed one. For example, stored 3 and "1.2" with installed 4 and "1.3" gives true until
     * markFirstRunDone stores 4 and "1.3". Only the false path writes, and it just rewrites false.
     */
    public boolean isFirstRun() {
        boolean isFirst = false;
        SharedPreferences shareInfo = activity.getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean firstRun = shareInfo.getBoolean("isFirstRun", true);
        int preVerCode = shareInfo.getInt("apkver", 0);
        String preVerName = shareInfo.getString("verName", "");

        int curVerCode = 0;
        String curVerName = "";
        PackageInfo apkInfo = getCurApkInfo();
        if (apkInfo != null) {
            curVerCode = apkInfo.versionCode;
            curVerName = apkInfo.versionName;
        }

        Editor editor = shareInfo.edit();
        boolean sameVersion = (preVerCode == curVerCode) && curVerName.equals(preVerName);
        if (sameVersion && !firstRun) {
            Logger.logVerbose(this, "不是第一次运行");
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        }
        else {
            Logger.logVerbose(this, "第一次运行");
            isFirst = true;
        }

        return isFirst;
    }

    /**
     * Records the installed version code and name and clears the flag, so isFirstRun returns false
     * until the package version changes.
     */
    public void markFirstRunDone() {
        SharedPreferences shareInfo = activity.getSharedPreferences("share", Context.MODE_PRIVATE);
        Editor editor = shareInfo.edit();
        int curVerCode = 0;
        String curVerName = "";
        PackageInfo apkInfo = getCurApkInfo();
        if (apkInfo != null) {
            curVerCode = apkInfo.versionCode;
            curVerName = apkInfo.versionName;
        }

        editor.putBoolean("isFirstRun", false);
        editor.putInt("apkver", curVerCode);
        editor.putString("verName", curVerName);
        editor.commit();
        Logger.logVerbose(this, "=== FirstRunOk");
    }

    // Returns 4 for Wi-Fi, 5 for mobile data and 0 otherwise
    public int getNetworkType() {
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // Type names are compared ignoring case, and a connected network of any other type also
        // falls through to 0.
        if (info != null && info.isConnected()) {
            String name = info.getTypeName();
            if (name.equalsIgnoreCase("WIFI")) {
                return 4;
            }
            else if (name.equalsIgnoreCase("MOBILE")) {
                return 5;
            }
        }

        return 0;
    }
}
