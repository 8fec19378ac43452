/*
 * Public dialog click handler that, for any button, logs out and ends the process 5 ms later
 * through GameBase.getInstance.
 */
package unnamed;

import android.content.DialogInterface;

import org.demo.loli.LOLI;

public class LoliExitDialogListener implements DialogInterface.OnClickListener {
    final LOLI owner;

    public LoliExitDialogListener(LOLI owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		GameBase.getInstance().startDelayedExit(5);
	}
}
