/*
 * Counts completed ad shows in the AdsManager's shared preferences. On every third completion it
 * stamps the "lastTime" value that AdsManager.loadRewardedAd checks to hold back loads for an
 * hour. The failure, start and click callbacks do nothing.
 */
package app.ads

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class AdShowListener(
    val manager: AdsManager,
) : IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?,
    ) {
    }

    override fun onUnityAdsShowStart(placementId: String?) {
    }

    override fun onUnityAdsShowClick(placementId: String?) {
    }

    /**
     * Runs for any completion state, so a skipped show counts the same as a finished one.
     */
    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?,
    ) {
        // After the third completed show, start the cool-down period.
        val tries = manager.preferences.getInt("tries", 0)
        val tryEditor = manager.preferences.edit()
        // Example: tries goes from 0 to 1, then from 1 to 2. At 2 the else branch resets it to 0
        // and records the time, so the third completion starts the cool-down.
        if (tries < 2) {
            tryEditor.putInt("tries", tries + 1).apply()
        } else {
            // The timestamp and the reset go through one editor and one apply(), so they are
            // stored together.
            tryEditor.putLong("lastTime", System.currentTimeMillis())
            tryEditor.putInt("tries", 0)
            tryEditor.apply()
        }
    }
}
