/*
 * Runs one of three actions chosen by the kind code, casting the host activity to the type that
 * action needs. Kind 0 hides the player's error panel and asks the view model to fetch the channel
 * again. Kind 1 enters picture-in-picture when the activity reports support. Any other kind closes
 * the Splash task and stops the process.
 */
package app.di;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.Splash;

public final class PlayerActionListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public PlayerActionListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                {
                    PlayerActivity playerActivity = (PlayerActivity) this.host;
                    // Hiding the panel before the fetch removes the old error while the new
                    // request runs.
                    playerActivity.getBinding().errorLayout.getRoot().setVisibility(View.GONE);
                    playerActivity.getViewModel().fetchChannel();
                    return;
                }
            case 1:
                {
                    PlayerActivity playerActivity = (PlayerActivity) this.host;
                    if (playerActivity.isPictureInPictureSupported()) {
                        playerActivity.enterPictureInPicture();
                    }
                    return;
                }
            default:
                {
                    Activity splash = (Splash) this.host;
                    splash.finishAffinity();
                    System.exit(0);
                    // Reached only if System.exit returns, which it does not do normally. It gives
                    // the branch an explicit end.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
        }
    }
}
