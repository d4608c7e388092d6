/*
 * Robolectric tests of PlayerActivity against the content server and, in some tests, a
 * MockWebServer. play launches the player for a slug with format -1. chips reads the server chips
 * in order. withThreeServers points Net at a mock that serves one three-server channel, and always
 * shuts it down afterwards. Most checks wait for pendingLink, the link the player was last given,
 * and then for the player object to exist.
 */
package com.bratanix.tech

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.di.PlayerActivityArgs
import app.di.VideoWebViewClient
import com.drake.net.NetConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val content = ContentServerRule()

    /**
     * Format -1 is what the channel list passes for a one-link channel.
     */
    private fun play(slug: String): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtras(PlayerActivityArgs(slug, -1, false).toBundle())
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /**
     * Listed in the same order as the ';'-joined link, so index i is the link of chip i.
     */
    private val threeLinks get() = listOf("sports-one", "news-24", "final-match").map { "${content.server.url()}streams/$it.m3u8" }

    /** Runs [test] with Net pointed at a server whose every channel has three ';' servers and, as related, itself with three formats. */
    private fun withThreeServers(test: () -> Unit) {
        val api = MockWebServer()
        // The dispatcher ignores the path, so every slug, including the related "three", gets this
        // same body.
        api.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                "{\"link\":\"${threeLinks.joinToString(";")}\",\"api\":\"\",\"type\":0," +
                    "\"banner\":{\"enable\":false,\"image\":\"\",\"link\":\"\"},\"message\":\"\"," +
                    "\"related\":[{\"id\":1,\"title\":\"Three\",\"image\":\"\",\"slug\":\"three\",\"formats\":\"A:B:C\"}]}"
            )
        }
        api.start()
        // Net points at the mock only while test runs. The finally shuts the mock down even when
        // an assertion fails.
        try {
            NetConfig.host = api.url("/").toString()
            test()
        } finally {
            api.shutdown()
        }
    }

    /**
     * Every child of serversContainer must be a Chip, or the cast throws.
     */
    private fun PlayerActivity.chips(): List<Chip> =
        (0 until binding.serversContainer.childCount).map { binding.serversContainer.getChildAt(it) as Chip }

    @Test
    fun aSlugLoadsItsChannelAndEachServerChipPlaysItsLink() {
        val player = play("sports-one")
        assertTrue(waitFor { player.chips().size == 2 })
        val host = content.server.url()
        // The part after '|' carries the stream's Referer; here it is the content server's own
        // URL.
        assertEquals("${host}streams/sports-one.m3u8|Referer=$host", player.viewModel.pendingLink)
        assertTrue(player.chips()[0].isChecked)
        assertNotNull(player.player)
        assertEquals("Two servers: switch if one stalls", player.binding.textFav.text.toString())
        assertEquals(1, player.channelsAdapter.itemCount)

        player.chips()[1].isChecked = true
        // Checking chip 1 switches to the backup link, which has no Referer part, and records
        // server 1.
        assertTrue(waitFor { player.viewModel.pendingLink == "${host}streams/sports-one-backup.m3u8" })
        assertEquals(1, player.viewModel.selectedServer)
    }

    @Test
    fun aTokenChannelPlaysItsLinkWithTheToken() {
        val player = play("cricket-live")
        // The expected token is the lowercase hex SHA-256 of the slug, 64 characters, sent as the
        // token query parameter.
        val token = MessageDigest.getInstance("SHA-256").digest("cricket-live".toByteArray()).joinToString("") { "%02x".format(it) }
        val expected = "${content.server.url()}streams/cricket-live.m3u8?token=$token"
        assertTrue(waitFor { player.viewModel.pendingLink == expected })
        assertTrue(waitFor { player.player != null })
    }

    @Test
    fun closingThePlayerUnregistersItsSettingsObserver() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtras(PlayerActivityArgs("news-24", -1, false).toBundle())
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Two full lifecycles. If either left its observer registered on
        // Settings.System.CONTENT_URI, the list would not be empty.
        repeat(2) { Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().pause().stop().destroy() }
        assertTrue(resolver.getContentObservers(Settings.System.CONTENT_URI).isEmpty())
    }

    @Test
    fun typeFivePlaysTheFirstStreamOfItsPageAndTypeFourTheSniffedOne() {
        val api = MockWebServer()
        api.dispatcher = object : Dispatcher() {
            // Only the channel request and the page are served; any other path gets 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/channels/page.txt" -> MockResponse().setBody(
                    "{\"link\":\"${api.url("/watch")}\",\"api\":\"\",\"type\":5," +
                        "\"banner\":{\"enable\":false,\"image\":\"\",\"link\":\"\"},\"message\":\"\",\"related\":[]}"
                )
                "/watch" -> MockResponse().setBody("<video src='${api.url("/live/index.m3u8")}?k=1'></video>")
                else -> MockResponse().setResponseCode(404)
            }
        }
        api.start()
        try {
            NetConfig.host = api.url("/").toString()
            val player = play("page")
            // Type 5 fetches the page at link and plays the first video src on it, query string
            // included.
            assertTrue(waitFor { player.viewModel.pendingLink == "${api.url("/live/index.m3u8")}?k=1" })
            assertTrue(waitFor { player.player != null })

            val web = WebView(player)
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse("http://127.0.0.1:1/s/video.m3u8")
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf("Referer" to "http://127.0.0.1:1/page")
            }
            VideoWebViewClient(web, player).shouldInterceptRequest(web, request)
            assertTrue(waitFor {
                player.viewModel.pendingLink == "http://127.0.0.1:1/s/video.m3u8|Referer=http%3A%2F%2F127.0.0.1%3A1%2Fpage"
            })
        } finally {
            api.shutdown()
        }
    }

    @Test
    fun aDirectUrlPlaysAtOnceWithoutTheChannelList() {
        val url = content.server.url() + "streams/news-24.m3u8"
        // The URL is the intent's data, so the player starts it at once, fetches no channel, and
        // channelResult stays null.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).setData(Uri.parse(url))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        assertEquals(url, player.viewModel.pendingLink)
        assertNotNull(player.player)
        assertNull(player.viewModel.channelResult.value)
    }

    @Test
    fun aMissingSlugShowsTheErrorAndRetryReloads() {
        val player = play("no-such-channel")
        val error = player.binding.errorLayout.root
        assertTrue(waitFor { error.isVisible })
        player.binding.errorLayout.retryBtn.performClick()
        // Retry hides the error at once. Reloading the missing slug then shows it again.
        assertFalse(error.isVisible)
        assertTrue(waitFor { error.isVisible })
    }

    @Test
    fun lockHidesTheControlsAndResizeCyclesTheModes() {
        val player = play("news-24")
        val controls = player.controlsBinding
        controls.btnLockUnlock.performClick()
        assertTrue(controls.btnLockUnlock.isSelected)
        assertEquals(View.GONE, controls.bottomController.visibility)
        controls.btnLockUnlock.performClick()
        assertEquals(View.VISIBLE, controls.bottomController.visibility)

        // Each tap moves to the next resize mode. From the start state, three taps give 3, 4 and
        // then 0.
        val modes = (1..3).map {
            controls.adjustBtn.performClick()
            player.binding.playerView.resizeMode
        }
        assertEquals(listOf(3, 4, 0), modes)

        controls.exoFullscreen.performClick()
        assertTrue(player.isFullScreen)
        assertTrue(player.binding.fullContainer.isVisible)
    }

    @Test
    fun muteAndTheVolumeDragStayWithinTheStreamRange() {
        val player = play("news-24")
        val audio = player.audioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Drags of 5 and -5 overshoot both ends, so the results show clamping: volume to max and
        // 0, brightness to 1 and 0.01.
        PlayerActivity.adjustVolume(player, 5f)
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(player.controlsBinding.btnMute.isSelected)
        player.controlsBinding.btnMute.performClick()
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Sets the starting volume to max, so the downward drag starts from the top.
        player.volumeBase = max
        PlayerActivity.adjustVolume(player, -5f)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(player.controlsBinding.btnMute.isSelected)

        PlayerActivity.adjustBrightness(player, 5f)
        assertEquals(1f, player.window.attributes.screenBrightness)
        PlayerActivity.adjustBrightness(player, -5f)
        assertEquals(0.01f, player.window.attributes.screenBrightness)
    }

    @Test
    fun leavingFullScreenKeepsTheServersAndTheRelatedList() = withThreeServers {
        val player = play("three")
        assertTrue(waitFor { player.chips().size == 3 })
        val binding = player.binding
        // Full screen moves playerView into fullContainer. Back must move it to playerContainer
        // and keep the chips and related list attached and shown.
        player.controlsBinding.exoFullscreen.performClick()
        assertTrue(binding.fullContainer.isVisible)
        assertEquals(binding.fullContainer, binding.playerView.parent)

        player.onBackPressedDispatcher.onBackPressed()
        assertFalse(player.isFullScreen)
        assertFalse(binding.fullContainer.isVisible)
        assertEquals(binding.playerContainer, binding.playerView.parent)
        assertEquals(3, player.chips().size)
        assertTrue(player.chips().all { it.isAttachedToWindow && it.isShown })
        assertTrue(binding.relatedChannels.isAttachedToWindow && binding.relatedChannels.isShown)
        assertEquals(1, player.channelsAdapter.itemCount)
    }

    @Test
    fun aNewRequestReachesTheRunningPlayer() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getActivityInfo(ComponentName(app, PlayerActivity::class.java), 0)
        // singleTask sends a new request to the running activity rather than starting another one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)

        val intent = Intent(app, PlayerActivity::class.java).putExtras(PlayerActivityArgs("sports-one", -1, false).toBundle())
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get()
        assertTrue(waitFor { player.chips().size == 2 })
        controller.newIntent(Intent(app, PlayerActivity::class.java).putExtras(PlayerActivityArgs("news-24", -1, false).toBundle()))
        // The source, description and link must switch to news-24, and the old channel's chips
        // must be gone.
        assertEquals("news-24", player.viewModel.currentSource!!.query)
        assertTrue(waitFor { player.binding.textFav.text.startsWith("Breaking news all day") })
        assertEquals("${content.server.url()}streams/news-24.m3u8", player.viewModel.pendingLink)
        assertTrue(player.chips().isEmpty())
    }

    @Test
    fun theChosenFormatIsTheServerThatPlays() = withThreeServers {
        val player = play("three")
        assertTrue(waitFor { player.chips().size == 3 })
        assertTrue(player.chips()[0].isChecked)
        assertEquals(threeLinks[0], player.viewModel.pendingLink)

        val related = player.binding.relatedChannels
        related.measure(0, 0)
        related.layout(0, 0, 1080, 1920)
        related.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, chooser.listView.adapter.count)
        // Choosing format index 2 of the related channel's A:B:C must play threeLinks[2] and check
        // chip 2 in place of chip 0.
        chooser.listView.performItemClick(null, 2, 2L)
        assertTrue(waitFor { player.viewModel.pendingLink == threeLinks[2] })
        assertTrue(player.chips()[2].isChecked)
        assertFalse(player.chips()[0].isChecked)
        assertTrue(waitFor { player.player != null })
    }
}
