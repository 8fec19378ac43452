/*
 * Handles the positive button of the resource-download prompt, and pressing it sets the native
 * download state to 2.
 */
package unnamed;

import android.content.DialogInterface;

import com.dy.loli.util.NativeMethods;

class DownResClickListener implements DialogInterface.OnClickListener {
    final DownResPromptTask tipTask;

    DownResClickListener(DownResPromptTask promptTask) {
        tipTask = promptTask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        NativeMethods.setDownResFileState(2);
    }
}
