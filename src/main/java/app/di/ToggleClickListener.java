/*
 * Two click actions chosen by kind, each casting the stored target to the type it needs. Kind 0
 * switches the player activity into or out of full screen according to its isFullScreen flag. Any
 * other kind hides the channels fragment's error panel and asks its view model to load the
 * channels again.
 */
package app.di;

import android.view.View;

import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.fragments.ChannelsFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                {
                    PlayerActivity activity = (PlayerActivity) this.target;
                    if (activity.isFullScreen) {
                        activity.closeFullScreen(false);
                    } else {
                        activity.enterFullScreen(false);
                    }
                    return;
                }
            default:
                {
                    ChannelsFragment fragment = (ChannelsFragment) this.target;
                    fragment.getBinding().errorLayout.getRoot().setVisibility(View.GONE);
                    fragment.getViewModel().getChannels();
                    return;
                }
        }
    }
}
