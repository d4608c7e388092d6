/*
 * Restores ad settings saved in preferences and initializes whichever of the StartApp and Unity
 * SDKs those settings enable. It then serves a StartApp Mrec banner and Unity rewarded ads on
 * request. The parsed settings in ads gate every later call: when nothing was stored, ads stays
 * null and both showBanner and loadRewardedAd do nothing. The same preferences are shared with
 * AdShowListener, which writes the "tries" and "lastTime" values read here to space out rewarded
 * loads.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bratanix.tech.models.Ads
import com.google.gson.Gson
import com.startapp.sdk.ads.banner.Mrec
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds

class AdsManager(
    context: Context,
    val preferences: SharedPreferences,
    gson: Gson,
) {

    @JvmField
    var ads: Ads? = null

    @JvmField
    var adCounter = 8

    /**
     * Runs once at construction, so settings stored later are not seen by this instance.
     */
    init {
        // The stored ad settings are Base64-encoded JSON.
        val storedAds = preferences.getString("ass", null)
        storedAds?.let {
            // A stored value that is not valid Base64 or JSON throws here and the constructor
            // fails.
            val ads = gson.fromJson(decodeBase64(it), Ads::class.java)
            if (ads.start.enabled) {
                StartAppSDK.init(context, ads.start.id, false)
            }

            if (ads.unity.enabled) {
                UnityAds.initialize(context, ads.unity.id)
            }
            // ads is set whenever settings were stored, even if neither SDK is enabled.
            this.ads = ads
        }
    }

    /**
     * Clears the container, adds a freshly loading Mrec and returns it to the caller. When
     * settings are missing, StartApp is disabled or ad1 is off, it returns null and leaves the
     * container untouched.
     */
    fun showBanner(activity: FragmentActivity, bottomBanner: LinearLayout): Mrec? {
        ads?.start?.let {
            if (it.enabled && it.ad1) {
                bottomBanner.removeAllViews()
                val mrec = Mrec(activity)
                mrec.loadAd()
                bottomBanner.addView(mrec)
                return mrec
            }
        }
        return null
    }

    /**
     * Only starts a load. The show happens in AdLoadListener once the load succeeds.
     */
    fun loadRewardedAd(activity: FragmentActivity) {
        ads?.unity?.let {
            if (it.enabled && it.ad2) {
                // A positive adNumber enforces the cool-down that AdShowListener starts. Without
                // it, every call loads.
                if (it.adNumber > 0) {
                    val lastTime = preferences.getLong("lastTime", 0)
                    Log.d("tarvik", "csa: ${preferences.getInt("tries", 0)}")
                    Log.d("tarvik", "csa: ${lastTime} ${System.currentTimeMillis()}")
                    // One hour is 3,600,000 ms. Example: with lastTime 5,000,000 and now
                    // 8,000,000, the test is 5,000,000 < 4,400,000, which is false, so nothing
                    // loads. A lastTime of 0 (never set) always passes.
                    val canLoad = lastTime < System.currentTimeMillis() - (1000 * 60 * 60)
                    Log.d("tarvik", "csa: $canLoad")
                    if (canLoad) {
                        UnityAds.load(
                            decodeBase64("UmV3YXJkZWRfQW5kcm9pZA=="),
                            AdLoadListener(activity, this),
                        )
                    }
                }else {
                    UnityAds.load(
                        decodeBase64("UmV3YXJkZWRfQW5kcm9pZA=="),
                        AdLoadListener(activity, this),
                    )
                }
            }
        }
    }
}
