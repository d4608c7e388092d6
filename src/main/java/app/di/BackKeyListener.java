/*
 * Key listener for a dialog shown over the Splash activity. The back key closes the dialog and
 * finishes the activity, and any other key is left unhandled.
 */
package app.di;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bratanix.tech.Splash;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Splash splash;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Activity splash = this.splash;
        boolean handled;
        // Returning false for other keys leaves them to the dialog's normal key handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            splash.finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public BackKeyListener(Splash splash) {
        this.splash = splash;
    }
}
