/*
 * Runs the Splash activity under Robolectric against the local content server and remote config
 * source that ContentServerRule sets up, and checks what Splash stores, which dialog it shows and
 * which activity it starts. Splash's network work finishes on other threads, so each test runs the
 * main looper through waitFor or idleFor before asserting. nextStarted and startsMain take intents
 * off the application's started-activity queue, so the tests read them in the order Splash fires
 * them. FixedFilesDir gives Splash a files folder that its path check accepts.
 */
package com.bratanix.tech

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.ads.decodeBase64
import com.bratanix.tech.models.Ads
import com.google.gson.Gson
import contentserver.ContentServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedFilesDir::class])
class SplashTest {
    @get:Rule
    val content = ContentServerRule()

    /**
     * Cast to App to reach its preferences; it fails with ClassCastException if the test
     * application is any other class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Registers pkg with Robolectric's package manager as an installed, enabled app, so package
     * lookups made during Splash's setup find it.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; enabled = true }
    })

    /**
     * Removes the intent from Robolectric's queue, so a second call returns the next started
     * activity, or null.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Waits up to ten seconds for any started activity, then consumes the first one and checks
     * that it is MainActivity; if Splash first started something else, this gives false.
     */
    private fun startsMain(): Boolean = waitFor { shadowOf(app).peekNextStartedActivity() != null } &&
        nextStarted()!!.component!!.className == MainActivity::class.java.name

    @Test
    fun storesTheAppDataEncodedThenOpensMain() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        assertEquals("Version 11.0", splash.findViewById<TextView>(R.id.version_txt)!!.text.toString())
        assertTrue(startsMain())
        assertTrue(splash.isFinishing)
        val prefs = app.preferences
        val host = content.server.url()
        // Each value is stored Base64-encoded and holds the running server's address, so it is
        // decoded and compared with strings built from server.url(), which ends in a slash.
        assertEquals("Welcome to RTS TV*${host}apiv4/app.txt", decodeBase64(prefs.getString("message", null)!!))
        assertEquals("${host}update", decodeBase64(prefs.getString("update_link", null)!!))
        assertEquals("${host}more-apps", decodeBase64(prefs.getString("more_apps", null)!!))
        assertEquals("${host}telegram", decodeBase64(prefs.getString("telegram", null)!!))
        // The ad settings are stored as served, not the switched-off copy.
        val ads = Gson().fromJson(decodeBase64(prefs.getString("ass", null)!!), Ads::class.java)
        assertTrue(ads.start.enabled && ads.unity.enabled)
    }

    @Test
    fun anInstalledBlockedAppShowsItsDialogAndNothingOpens() {
        // Installed before setup(), so the package is already present when Splash first looks.
        install("app.greyshirts.sslcapture")
        Robolectric.buildActivity(Splash::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Detected Packet Capture", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Gives any late navigation half a second of looper time; nextStarted() must still be null
        // after it.
        idleFor(500)
        assertNull(nextStarted())
    }

    @Test
    fun theOldAppAsksToBeUninstalled() {
        install("com.zoom.tech")
        Robolectric.buildActivity(Splash::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The click runs the dialog's positive handler; idleFor then lets the started intent reach
        // Robolectric's queue.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(50)
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_DELETE, intent.action)
        // The data is the package URI of the same name that was installed.
        assertEquals("package:com.zoom.tech", intent.dataString)
    }

    @Test
    fun withTheServerDownTheErrorShowsAndRetryRunsTheFlowAgain() {
        // Stopping the server before setup() makes requests to it fail, including the remote
        // config fetch, which ContentServerRule points at the same server.
        content.server.stop()
        val controller = Robolectric.buildActivity(Splash::class.java).setup()
        val error = controller.get().findViewById<View>(R.id.error_layout)!!
        assertTrue(waitFor { error.isVisible })
        assertEquals("Unexpected error", controller.get().findViewById<TextView>(R.id.error_des)!!.text.toString())
        assertNull(nextStarted())

        // The new server takes a fresh free port, so remoteconfig.url is pointed at it again;
        // content.server now names it, so the rule's after() stops this one.
        content.server = ContentServer(0, Paths.get("../stubs/data")).start()
        System.setProperty("remoteconfig.url", content.server.url() + "remote-config")
        // Retry must run the whole flow again, which MainActivity starting proves.
        controller.get().findViewById<View>(R.id.retry_btn)!!.performClick()
        assertTrue(startsMain())
    }

    @Test
    fun theFetchIntervalHoldsUntilPushRcForcesOneFetch() {
        val config = MockWebServer()
        // Three identical answers are queued though two fetches are expected; each names the
        // content server as api_url.
        repeat(3) { config.enqueue(MockResponse().setBody("{\"api_url\":\"${content.server.url()}\"}")) }
        config.start()
        // A source other than the last one fetched always forces a fetch in FirebaseRemoteConfig,
        // so the first Splash makes request one whatever earlier tests fetched.
        System.setProperty("remoteconfig.url", config.url("/rc").toString())
        try {
            Robolectric.buildActivity(Splash::class.java).setup()
            assertTrue(startsMain())
            Robolectric.buildActivity(Splash::class.java).setup()
            assertTrue(startsMain())
            // The second Splash falls within the minimum fetch interval, so the count stays at
            // one.
            assertEquals(1, config.requestCount)

            // commit() writes before returning, so the next Splash reads PUSH_RC as true.
            app.preferences.edit().putBoolean("PUSH_RC", true).commit()
            Robolectric.buildActivity(Splash::class.java).setup()
            assertTrue(startsMain())
            assertEquals(2, config.requestCount)
            // With a default of true, only a stored false passes; a removed key would fail here.
            assertFalse(app.preferences.getBoolean("PUSH_RC", true))
        } finally {
            // Runs even when an assertion fails; remoteconfig.url still names this server until
            // the next test's rule resets it.
            config.shutdown()
        }
    }
}
