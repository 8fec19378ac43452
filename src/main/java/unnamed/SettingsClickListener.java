/*
 * Positive button of the no-network dialog. It opens the system settings screen through
 * startActivityForResult with request code 0, and this listener does not start SDK initialization
 * itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsClickListener
implements DialogInterface.OnClickListener {
    final UcSdkAdapter sdk;

    SettingsClickListener(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent("android.settings.SETTINGS");
        this.sdk.activity.startActivityForResult(intent, 0);
    }
}
