// Stand-in for StartApp's banner (an ad service): the placeholder of BannerStandard, shown once
// loaded.
package com.startapp.sdk.ads.banner;

import android.content.Context;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {
    public Banner(Context context) {
        super(context);
    }
}
