/*
 * Dialog click handler that, for any button, logs out and ends the process after a 5 ms delay
 * through GameBase.
 */
package unnamed;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final DownResPromptTask prompt;
	
	ExitDialogListener(DownResPromptTask prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameBase.getInstance().startDelayedExit(5);
	}
}
