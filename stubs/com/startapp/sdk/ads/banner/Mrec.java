// Stand-in for StartApp's medium rectangle (an ad service): the placeholder of BannerStandard,
// 250dp high once loaded.
package com.startapp.sdk.ads.banner;

import android.content.Context;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

public class Mrec extends BannerStandard {
    public Mrec(Context context) {
        super(context);
        setMinHeight((int) (250 * context.getResources().getDisplayMetrics().density));
    }
}
