/*
 * Robolectric tests of AdsManager. Each test writes an Ads pair as base64-encoded JSON under
 * "ass", then builds a manager or launches an activity that reads it. The rewarded-ad rules are
 * checked through the "tries" and "lastTime" values in preferences. Banners are checked by finding
 * them in the layouts, and interstitials by counting calls through the CountedStartAd shadow.
 */
package com.bratanix.tech

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import app.ads.encodeBase64
import app.di.PlayerActivityArgs
import androidx.recyclerview.widget.RecyclerView
import com.startapp.sdk.adsbase.StartAppAd
import com.bratanix.tech.models.Ad
import com.bratanix.tech.models.Ads
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Counts StartApp's interstitial calls, so a test sees the app reach them. */
@Implements(StartAppAd::class)
class CountedStartAd {
    companion object {
        var shown = 0

        @JvmStatic
        @Implementation
        fun showAd(context: Context): Boolean {
            shown++
            return true
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val content = ContentServerRule()

    /**
     * The same file App opens, so the manager built here and the activities under test see one
     * store.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rtstv", Context.MODE_PRIVATE)

    /**
     * Stores an enabled start ad with ad1 on, plus the given unity ad. commit writes at once, so
     * the new manager reads these settings when it is built.
     */
    private fun manager(unity: Ad): AdsManager {
        val ads = Ads(Ad("start", enabled = true, ad1 = true), unity)
        prefs.edit().putString("ass", encodeBase64(Gson().toJson(ads))).commit()
        return AdsManager(RuntimeEnvironment.getApplication(), prefs, Gson())
    }

    /**
     * With adNumber 3, the first two calls count tries 1 and 2. The third resets tries to 0 and
     * stamps lastTime. A fourth call within the hour loads nothing and counts nothing.
     */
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

    /**
     * Only start's ad1 is on, and the home screen puts a visible Mrec as the first child of
     * ad_layout.
     */
    @Test
    fun homeShowsTheMrecWhenTheStartBannerIsOn() {
        manager(Ad("unity"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adLayout = main.findViewById<android.widget.LinearLayout>(R.id.ad_layout)!!
        assertTrue(adLayout.getChildAt(0) is com.startapp.sdk.ads.banner.Mrec)
        assertEquals(android.view.View.VISIBLE, adLayout.getChildAt(0).visibility)
    }

    /**
     * adNumber 0 turns off the cool-down, so a lastTime of right now still lets the call load and
     * count one try.
     */
    @Test
    fun withoutAdNumberEveryCallLoads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = manager(Ad("unity", enabled = true, ad2 = true, adNumber = 0))
        prefs.edit().putLong("lastTime", System.currentTimeMillis()).commit()
        manager.loadRewardedAd(activity)
        assertEquals(1, prefs.getInt("tries", 0))
    }

    /**
     * With "ass" removed the manager has no settings, so showBanner returns null and no try is
     * counted.
     */
    @Test
    fun withoutStoredSettingsNothingIsShown() {
        prefs.edit().remove("ass").commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = AdsManager(activity, prefs, Gson())
        assertNull(manager.showBanner(activity, android.widget.LinearLayout(activity)))
        manager.loadRewardedAd(activity)
        assertEquals(0, prefs.getInt("tries", 0))
    }

    @Test
    @Config(shadows = [CountedStartAd::class])
    fun bannersShowAgainOnReturnAndEachChannelLoadShowsTheStartAd() {
        val ads = Ads(Ad("start", enabled = true, ad1 = true, ad2 = true, adNumber = 0), Ad("unity"))
        prefs.edit().putString("ass", encodeBase64(Gson().toJson(ads))).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mrec = main.findViewById<LinearLayout>(R.id.ad_layout)!!.getChildAt(0)
        val cats = main.findViewById<RecyclerView>(R.id.recycler)!!
        // The content server lists two categories. Measuring and laying out the list gives
        // position 0 a view holder to click.
        assertTrue(waitFor { (cats.adapter?.itemCount ?: 0) == 2 })
        cats.measure(0, 0)
        cats.layout(0, 0, 1080, 1920)
        cats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleFor(50)
        assertEquals(View.GONE, mrec.visibility)
        main.onSupportNavigateUp()
        idleFor(50)
        assertEquals(R.id.navigation_home, main.navController.currentDestination!!.id)
        assertTrue(mrec.isShown)

        // Reset so the count covers only the player from here on.
        CountedStartAd.shown = 0
        val intent = Intent(main, PlayerActivity::class.java).putExtras(PlayerActivityArgs("news-24", -1, false).toBundle())
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get()
        // bannerAd is filled asynchronously after launch, so wait for it before reading it.
        assertTrue(waitFor { player.bannerAd != null })
        val banner = player.bannerAd!!
        assertEquals(1, CountedStartAd.shown)
        assertTrue(banner.isShown)
        controller.pause()
        assertFalse(banner.isShown)
        controller.resume()
        assertTrue(banner.isShown)
        player.enterFullScreen(false)
        assertFalse(banner.isShown)
        player.closeFullScreen(false)
        assertTrue(banner.isShown)

        // A second fetch of the same channel must show the interstitial again, taking the count
        // from 1 to 2.
        player.viewModel.fetchChannel()
        assertTrue(waitFor { CountedStartAd.shown == 2 })
    }
}
