package app.di;

import android.view.View;

import com.bratanix.tech.PlayerActivity;

import java.util.List;

import app.ads.AppUtilsKt;

/**
 * Opens one link chosen from split, passing false as the third argument.
 */
public final class SplitLinkClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final List split;

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        List split = this.split;
        // The element taken from split must be a String, or the cast throws.
        AppUtilsKt.openUrl(activity, (String) split.get(split.size() - 1), false);
    }

    public SplitLinkClickListener(PlayerActivity activity, List split) {
        this.activity = activity;
        this.split = split;
    }
}
