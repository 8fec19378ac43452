/*
 * This Runnable is posted to the UI thread and shows the non-cancelable download prompt, with the
 * app name as its title.
 */
package unnamed;

import com.weltano.loli.uc.R;

class DownResPromptTask implements Runnable {
    final AppHelper helper;

    DownResPromptTask(AppHelper appHelper) {
        helper = appHelper;
    }

    @Override
    public void run() {
        helper.showDialog(ResourceUtil.getString(R.string.app_name), ResourceUtil.getString(R.string.tip_down_res), new DownResClickListener(this), new ExitDialogListener(this), false);

    }
}
