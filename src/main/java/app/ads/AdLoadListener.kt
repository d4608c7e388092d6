/*
 * Reacts to a Unity Ads load result. A loaded ad is shown at once with an AdShowListener tied to
 * the same AdsManager, so AdsManager.loadRewardedAd starts one load-then-show chain. Load failures
 * are only logged.
 */
package app.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class AdLoadListener(
    activity: FragmentActivity,
    val manager: AdsManager,
) : IUnityAdsLoadListener {

    val activity: Activity = activity

    /**
     * The placementId argument is ignored. The show uses the Base64-decoded placement constant,
     * which is the same one AdsManager loads.
     */
    override fun onUnityAdsAdLoaded(placementId: String?) {
        UnityAds.show(
            activity,
            decodeBase64("UmV3YXJkZWRfQW5kcm9pZA=="),
            AdShowListener(manager),
        )
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?,
    ) {
        Log.d("tarvik", "onUnityAdsFailedToLoad: $error")
    }
}
