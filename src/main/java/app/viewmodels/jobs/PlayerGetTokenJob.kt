/*
 * Fetches a token for a channel item through the player view model and hands it to the caller over
 * a coroutine channel, then closes that channel.
 */
package app.viewmodels.jobs

import com.bratanix.tech.models.ChannelItem
import com.bratanix.tech.viewmodels.ViewModelPlayer
import kotlinx.coroutines.channels.Channel

class PlayerGetTokenJob(
    private val viewModel: ViewModelPlayer,
    private val item: ChannelItem,
    private val result: Channel<String?>
) {
    suspend operator fun invoke() {
        val token = viewModel.fetchToken(item)
        result.send(token)
        // Closing after the single send lets a receiver that iterates the channel finish once the
        // token arrives.
        result.close(null)
    }
}
