/*
 * Player helpers. Two suspend functions hide the volume or brightness box one second after they
 * are called. playExtractedLink fetches a page off the main thread, takes its first m3u8 URL and
 * starts the player. Cancelling a hide coroutine during its delay leaves the box shown.
 */
package app.di

import android.view.View
import com.bratanix.tech.PlayerActivity
import com.bratanix.tech.databinding.ExoPlayerViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request

/** How long a volume or brightness indicator stays after the drag ends. */
const val INDICATOR_DELAY_MS = 1000L

suspend fun hideVolumeIndicator(binding: ExoPlayerViewBinding) {
    delay(INDICATOR_DELAY_MS)
    binding.volumeBox.visibility = View.GONE
}

suspend fun hideBrightnessIndicator(binding: ExoPlayerViewBinding) {
    delay(INDICATOR_DELAY_MS)
    binding.brightnessBox.visibility = View.GONE
}

private val M3U8 = Regex("""https?://[^\s"'<>\\]+\.m3u8[^\s"'<>\\]*""")

/** The first m3u8 URL in [page], or null. */
fun findStreamLink(page: String): String? = M3U8.find(page)?.value

/** Type 5: plays the first m3u8 URL in [link]'s page, or the current link when there is none. */
suspend fun playExtractedLink(activity: PlayerActivity, link: String) {
    val viewModel = activity.viewModel
    val found = withContext(Dispatchers.IO) {
        try {
            viewModel.okHttpClient.newCall(Request.Builder().url(link).build()).execute().use {
                findStreamLink(it.body?.string().orEmpty())
            }
        } catch (e: Exception) {
            // A network or read failure falls back to the current link, just as a page with no
            // match does.
            null
        }
    }
    if (found != null) viewModel.updateLink(found, null)
    PlayerActivity.startPlayer(activity)
}
