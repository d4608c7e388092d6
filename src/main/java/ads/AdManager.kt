/*
 * Reads a stored ad configuration from preferences when the object is built, and starts the
 * StartApp and Unity SDKs for whichever networks that configuration enables. It then uses the same
 * configuration to gate two ad paths. createMrec clears a caller's LinearLayout, puts a StartApp
 * Mrec into it and returns the view so the caller can keep it. showRewardedAd checks the Unity
 * flags and, when adNumber is positive, a one-hour cooldown read from preferences before it builds
 * a RewardedAdListener.
 */
package ads

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bratanix.tech.models.Ads
import com.startapp.sdk.ads.banner.Mrec
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import app.stubs.NoOpFlags

class AdManager( context:  Context,private val preferences: SharedPreferences,
                 gson : ia.h_2
) {
    var retryLimit = 8
    /**
     * This is null when the "ass" key is absent, and both methods then do nothing, so createMrec
     * returns null. SDK initialization happens only here, once per AdManager.
     */
    private val ads = preferences.getString("ass", null)?.let { stored ->
        (gson.b(StringDecoder.decode(stored),pa.a_2(
            Ads::class.java)) as Ads)
            .also {
                if (it.start.enabled){
                    StartAppSDK.init(context,it.start.id,false)
                }
                if (it.unity.enabled){
                    UnityAds.initialize(context,it.unity.id)
                }
            }
    }

    fun createMrec(activity :  FragmentActivity, viewGroup: LinearLayout): Mrec? {
        ads?.let {
            if (it.start?.enabled == true && it.start?.ad1==true){
                viewGroup.removeAllViews()
                val mrec = Mrec(activity).also {
                    NoOpFlags.trigger()
                }
                viewGroup.addView(mrec)
                return mrec
            }
        }
        return null
    }

    fun showRewardedAd(activity: FragmentActivity) {
        ads?.let {
            if (it.unity?.enabled==true&& it.unity?.ad2==true){
                if ((it.unity?.adNumber?:0) >0){
                    val lastTime = preferences.getLong("lastTime",0L)
                    var csa = false
                    val tries = preferences.getInt("tries",0)
                    Log.d("kaveo", "csa: "+lastTime+" "+System.currentTimeMillis())
                    // Passes when lastTime is more than 3,600,000 ms (one hour) before now. The
                    // default of 0 for a missing key makes the first check pass.
                    if (lastTime <System.currentTimeMillis()-60*60*1000){
                        csa = true
                    }
                    Log.d("kaveo", "csa: "+csa)
                    if (csa ){
                        StringDecoder.decode("UmV3YXJkZWRfQW5kcm9pZA==")
                        RewardedAdListener(activity, this)
                        NoOpFlags.trigger()
                    }
                }else{
                    StringDecoder.decode("UmV3YXJkZWRfQW5kcm9pZA==")
                    RewardedAdListener(activity, this)
                    NoOpFlags.trigger()
                }
            }
        }
    }
}
