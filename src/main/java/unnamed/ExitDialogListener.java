package unnamed;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	ExitDialogListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passes 5 to a parameter used as a sleep in milliseconds, so the process exits almost at
		// once.
		GameBase.getInstance().startDelayedExit(5);
	}
}
