/*
 * Checks the radio tab of MainActivity: the WebView's loaded URL and settings, the progress view
 * driven by its WebViewClient, and a fresh WebView after a drawer page is opened over the tab and
 * back is pressed. Page events are fired by hand through Robolectric's shadow, because no page
 * really loads.
 */
package com.bratanix.tech

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    @Test
    fun theRadioTabLoadsItsPageAndHidesTheProgressWhenItFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item runs the navigation listener as a tap would; idleFor lets the
        // fragment change finish.
        main.binding.bottomNav.selectedItemId = R.id.navigation_radio
        idleFor(50)
        val web = main.findViewById<WebView>(R.id.web)!!
        val progress = main.findViewById<View>(R.id.pb_web)!!
        assertEquals("https://radio.net.bd/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.domStorageEnabled)
        // Robolectric keeps the client the code set, so its callbacks can be called directly.
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "https://radio.net.bd/", null)
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(web, "https://radio.net.bd/")
        assertEquals(View.GONE, progress.visibility)

        // A page opened over the radio tab destroys the radio's view, and its WebView with it.
        main.binding.navView.menu.performIdentifierAction(R.id.nav_live_score, 0)
        idleFor(50)
        // web still names the first WebView, so this checks that the old one was destroyed.
        assertTrue(shadowOf(web).wasDestroyCalled())
        // Back on the radio tab, its new view loads the page again.
        main.onBackPressedDispatcher.onBackPressed()
        idleFor(50)
        // The lookup after back finds the new WebView, and its load is checked.
        assertEquals("https://radio.net.bd/", shadowOf(main.findViewById<WebView>(R.id.web)!!).lastLoadedUrl)
    }
}
