// Stand-in for StartApp's interstitial (an ad service, not rebuilt): no splash ad; showAd shows
// nothing and reports whether the SDK was initialised.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppAd {
    private StartAppAd() {
    }

    public static void disableSplash() {
    }

    public static boolean showAd(Context context) {
        return StartAppSDK.appId != null;
    }
}
