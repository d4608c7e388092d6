/*
 * When the banner view is clicked, opens the link of the banner this listener was built with, from
 * the player activity. The third argument to openUrl is true here.
 */
package app.di;

import android.view.View;

import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.models.BannerC;

import app.ads.AppUtilsKt;

public final class BannerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final BannerC banner;

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openUrl(activity, banner.getLink(), true);
    }

    public BannerClickListener(PlayerActivity activity, BannerC banner) {
        this.activity = activity;
        this.banner = banner;
    }
}
