/*
 * Dialog button listener that ignores which button was pressed and asks the game base to start its
 * delayed exit with argument 5.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener
implements DialogInterface.OnClickListener {
    final UcSdkAdapter sdk;

    CancelClickListener(UcSdkAdapter adapter) {
        this.sdk = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        GameBase.getInstance().startDelayedExit(5L);
    }
}
