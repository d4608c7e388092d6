/*
 * Opens the last element of the stored string list as a URL, with false as openUrl's third
 * argument. An empty list makes the click throw IndexOutOfBoundsException.
 */
package app.di;

import android.view.View;

import com.bratanix.tech.PlayerActivity;

import java.util.List;

import app.ads.AppUtilsKt;

public final class SplitLinkClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final List<String> split;

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openUrl(activity, split.get(split.size() - 1), false);
    }

    public SplitLinkClickListener(PlayerActivity activity, List<String> split) {
        this.activity = activity;
        this.split = split;
    }
}
