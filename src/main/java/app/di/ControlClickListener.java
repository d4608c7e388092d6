/*
 * Handles taps on the player's control buttons. An instance's kind is fixed at construction and
 * picks the action for every tap it receives. The mute branch sets the music stream volume through
 * the activity's AudioManager and mirrors it into the activity's volume base and the button's
 * selected state.
 */
package app.di;

import android.media.AudioManager;
import android.view.View;

import com.bratanix.tech.PlayerActivity;

/**
 * The player's own controls: kind 0 is back, kind 1 mutes or restores the volume, any other kind
 * shows or hides the channel list.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public ControlClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Going through the dispatcher lets registered back callbacks run before the
                // default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1: {
                // A selected button means sound is on: muting sets the stream to 0, unmuting
                // restores the default volume.
                boolean unmute = !view.isSelected();
                int volume = unmute ? activity.getDefaultVolume() : 0;
                activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                activity.setVolumeBase(volume);
                view.setSelected(unmute);
                return;
            }
            default:
                // Only VISIBLE counts as shown, so a list that is INVISIBLE or GONE is shown on
                // the next tap.
                if (activity.getBinding().contentLyPlayer.getVisibility() == View.VISIBLE) {
                    activity.hideChannelList();
                } else {
                    activity.showChannelList();
                }
        }
    }
}
