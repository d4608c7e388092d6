/*
 * Passes each touch on the player to the activity's gesture detector. When the detector reports
 * that it handled the event, the listener toggles the player controller.
 */
package app.di;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.bratanix.tech.PlayerActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerActivity activity;
    public final PlayerView playerView;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = activity.gestureDetector.onTouchEvent(event);
        if (handled) {
            // Toggle the controller: hide it when visible, otherwise show it again
            if (playerView.isControllerVisible()) {
                playerView.hideController();
            } else {
                playerView.showController();
                // The timeout is set again each time the controller is shown, so the controller
                // hides after 3000 ms without interaction.
                playerView.setControllerShowTimeoutMs(3000);
            }
        }
        // The detector's result is returned, so touches it does not recognize are not consumed
        // here.
        return handled;
    }

    public PlayerTouchListener(PlayerActivity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }
}
