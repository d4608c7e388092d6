package com.bratanix.tech

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import app.ads.encodeBase64
import com.bratanix.tech.models.Ad
import com.bratanix.tech.models.Ads
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rtstv", Context.MODE_PRIVATE)

    private fun manager(unity: Ad): AdsManager {
        val ads = Ads(Ad("start", enabled = true, ad1 = true), unity)
        prefs.edit().putString("ass", encodeBase64(Gson().toJson(ads))).commit()
        return AdsManager(RuntimeEnvironment.getApplication(), prefs, Gson())
    }

    @Test
    fun thirdCompletedShowStartsAnHourOfCoolDown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = manager(Ad("unity", enabled = true, ad2 = true, adNumber = 3))
        manager.loadRewardedAd(activity)
        assertEquals(1, prefs.getInt("tries", 0))
        manager.loadRewardedAd(activity)
        assertEquals(2, prefs.getInt("tries", 0))
        manager.loadRewardedAd(activity)
        assertEquals(0, prefs.getInt("tries", 0))
        assertTrue(prefs.getLong("lastTime", 0) > 0)
        // Within the hour no load happens, so nothing more is counted.
        manager.loadRewardedAd(activity)
        assertEquals(0, prefs.getInt("tries", 0))
    }

    @Test
    fun homeShowsTheMrecWhenTheStartBannerIsOn() {
        manager(Ad("unity"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adLayout = main.findViewById<android.widget.LinearLayout>(R.id.ad_layout)!!
        assertTrue(adLayout.getChildAt(0) is com.startapp.sdk.ads.banner.Mrec)
        assertEquals(android.view.View.VISIBLE, adLayout.getChildAt(0).visibility)
    }

    @Test
    fun withoutAdNumberEveryCallLoads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = manager(Ad("unity", enabled = true, ad2 = true, adNumber = 0))
        prefs.edit().putLong("lastTime", System.currentTimeMillis()).commit()
        manager.loadRewardedAd(activity)
        assertEquals(1, prefs.getInt("tries", 0))
    }

    @Test
    fun withoutStoredSettingsNothingIsShown() {
        prefs.edit().remove("ass").commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = AdsManager(activity, prefs, Gson())
        assertNull(manager.showBanner(activity, android.widget.LinearLayout(activity)))
        manager.loadRewardedAd(activity)
        assertEquals(0, prefs.getInt("tries", 0))
    }
}
