/*
 * Receives Unity load results for the rewarded flow that AdManager starts. A successful load
 * passes the same AdManager to an AdManagerCallback, and a failed load is only logged with its
 * error.
 */
package ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import app.stubs.NoOpFlags

class RewardedAdListener(activity: FragmentActivity,private val adManager: AdManager) :
    IUnityAdsLoadListener {
    private val activity: Activity = activity

    override fun onUnityAdsAdLoaded(placementId: String?) {
        StringDecoder.decode("UmV3YXJkZWRfQW5kcm9pZA==")
        AdManagerCallback(adManager)
        NoOpFlags.trigger()
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        Log.d("kaveo", "onUnityAdsFailedToLoad: $error")
    }
}
