// Stand-in for StartApp's standard banner (an ad service, not rebuilt): a plain placeholder view
// that shows the word "Ad" once loaded, hides on hideBanner() and shows again on showBanner().
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerStandard extends TextView {
    public BannerStandard(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);
    }

    public void loadAd() {
        setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        setVisibility(View.GONE);
    }

    public void showBanner() {
        setVisibility(View.VISIBLE);
    }
}
