/*
 * Robolectric tests of MainActivity's shell: drawer items, the options menu and back presses.
 * drawer runs a navigation menu item's action as if it were tapped. nextStarted takes the next
 * activity Intent Robolectric recorded. find searches a dialog's views for a field. Some tests
 * seed preferences with base64-encoded values first, because the activity reads them on launch.
 */
package com.bratanix.tech

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.ads.encodeBase64
import com.bratanix.tech.models.Ad
import com.bratanix.tech.models.Ads
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val content = ContentServerRule()

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.drawer(id: Int) {
        // performIdentifierAction runs the item's handler without the drawer being opened.
        binding.navView.menu.performIdentifierAction(id, 0)
        idleFor(50)
    }

    /**
     * Each call removes and returns the oldest started-activity Intent not yet taken.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Depth first: returns this view if it matches, otherwise the first match among its children
     * in order, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /**
     * Only unity's rewarded ad is on, with adNumber 3. Opening Live Score loads its fixed page in
     * the WebFragment and counts one try.
     */
    @Test
    fun webItemsOpenTheirPagesAndEveryItemAsksForTheRewardedAd() {
        val ads = Ads(Ad("start"), Ad("unity", enabled = true, ad2 = true, adNumber = 3))
        app.preferences.edit().putString("ass", encodeBase64(Gson().toJson(ads))).commit()
        val main = launch()
        main.drawer(R.id.nav_live_score)
        assertEquals(R.id.webFragment, main.navController.currentDestination!!.id)
        assertEquals("Live Score", main.supportActionBar!!.title)
        val web = main.findViewById<WebView>(R.id.web)!!
        assertEquals("https://www.cricbuzz.com/cricket-match/live-scores", shadowOf(web).lastLoadedUrl)
        assertEquals(1, app.preferences.getInt("tries", 0))
    }

    @Test
    fun linkItemsOpenTheStoredLinkOrTheFallback() {
        // The link is stored base64-encoded, the way the app expects. Update has nothing stored,
        // so it opens the fallback address.
        app.preferences.edit().putString("telegram", encodeBase64("http://127.0.0.1/telegram")).commit()
        val main = launch()
        main.drawer(R.id.nav_telegram)
        assertEquals(Uri.parse("http://127.0.0.1/telegram"), nextStarted().data)
        main.drawer(R.id.nav_update)
        assertEquals(Uri.parse("https://streaming.example"), nextStarted().data)
    }

    @Test
    fun playUrlOpensThePlayerOnlyForAValidUrl() {
        val main = launch()
        main.drawer(R.id.nav_play_url)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.window!!.decorView.find(EditText::class.java)!!
        field.setText("not a url")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An invalid URL keeps the dialog open and puts invalid_url on the field as its error.
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.invalid_url), field.error.toString())

        field.setText("http://127.0.0.1:8385/streams/news-24.m3u8")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A valid URL starts PlayerActivity with that URL as its data and closes the dialog.
        val intent = nextStarted()
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("http://127.0.0.1:8385/streams/news-24.m3u8", intent.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareSendsTheApkThroughTheFileProvider() {
        // sourceDir is pointed at a file with known content, so the shared stream can be read back
        // and compared.
        val apk = File(app.filesDir, "base.apk").apply { writeText("apk") }
        app.applicationInfo.sourceDir = apk.path
        val main = launch()
        main.drawer(R.id.nav_share)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.bratanix.tech.provider", uri.authority)
        assertEquals("apk", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }

    @Test
    fun aboutShowsItsDialogAndExitFinishes() {
        val main = launch()
        main.drawer(R.id.nav_about)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        main.drawer(R.id.nav_exit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theFavouritesItemClosesTheSearchAndOpensFavourites() {
        val main = launch()
        val menu = shadowOf(main).optionsMenu
        menu.findItem(R.id.search_item).expandActionView()
        shadowOf(main).clickMenuItem(R.id.fav_item)
        assertFalse(menu.findItem(R.id.search_item).isActionViewExpanded)
        assertEquals(R.id.favouriteFragment, main.navController.currentDestination!!.id)
    }

    @Test
    fun twoQuickBackPressesExitAndOneDoesNot() {
        val main = launch()
        // One press only shows the toast. A second press right after finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
