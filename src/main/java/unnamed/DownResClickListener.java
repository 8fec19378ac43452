package unnamed;

import android.content.DialogInterface;

import com.dy.loli.util.NativeMethods;

class DownResClickListener implements DialogInterface.OnClickListener {
    final GameActivity tipTask;

    DownResClickListener(GameActivity gameactivity) {
        tipTask = gameactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Confirming reports state 2 to native code; the button index is ignored.
        NativeMethods.setDownResFileState(2);
    }
}
