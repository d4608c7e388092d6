/*
 * Switches playback when an item in the dialog is chosen. It hides the player controls, releases
 * the current player, then hands the stored slug and the chosen index to the view model and closes
 * the dialog.
 */
package app.di;

import android.content.DialogInterface;

import com.bratanix.tech.PlayerActivity;

public final class SlugSelectionListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final String slug;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getBinding().playerView.hideController();
        activity.releasePlayer();
        activity.getViewModel().updateSlug(slug, which);
        dialog.dismiss();
    }

    public SlugSelectionListener(PlayerActivity activity, String slug) {
        this.activity = activity;
        this.slug = slug;
    }
}
