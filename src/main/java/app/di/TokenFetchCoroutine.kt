/*
 * Gets a token for a channel, then starts the player. PlayerGetTokenJob runs in the view model's
 * scope and hands its result back through a rendezvous channel, and this function suspends on
 * receive until that happens. The result is appended to viewModel.pendingLink through updateLink.
 * Every branch after receive ends in PlayerActivity.startPlayer.
 */
package app.di

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.viewmodels.jobs.PlayerGetTokenJob
import com.bratanix.tech.PlayerActivity
import com.bratanix.tech.models.ChannelItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun tokenFetchCoroutine(activity: PlayerActivity, item: ChannelItem) {
    val viewModel = activity.viewModel
    val channel = Channel<String?>()
    viewModel.viewModelScope.launch { PlayerGetTokenJob(viewModel, item, channel)() }
    val hash: String? = channel.receive()
    Log.d("sheda", "tokenSuccess")
    if (hash != null) {
        if (item.type >= 1) {
            // For type 1 or above, the hash is reversed, single characters are cut out, and the
            // result is reversed back. Type 1 drops reversed indices 10, 22, 34, 46 and 58. Higher
            // types drop indices 33, 42, 51 and 58.
            val reversedHash = hash.reversed()
            val modifiedValues = StringBuilder()
            try {
                if (item.type == 1) {
                    modifiedValues.append(reversedHash.substring(0, 10))
                    modifiedValues.append(reversedHash.substring(11, 22))
                    modifiedValues.append(reversedHash.substring(23, 34))
                    modifiedValues.append(reversedHash.substring(35, 46))
                    modifiedValues.append(reversedHash.substring(47, 58))
                    modifiedValues.append(reversedHash.substring(59))
                } else {
                    modifiedValues.append(reversedHash.substring(0, 33))
                    modifiedValues.append(reversedHash.substring(34, 42))
                    modifiedValues.append(reversedHash.substring(43, 51))
                    modifiedValues.append(reversedHash.substring(52, 58))
                    modifiedValues.append(reversedHash.substring(59))
                }
                val link = viewModel.pendingLink + modifiedValues.reverse()
                viewModel.updateLink(link, null)
                PlayerActivity.startPlayer(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                PlayerActivity.startPlayer(activity)
            }
        } else {
            // Types below 1 append the hash as is.
            val link = viewModel.pendingLink + hash
            viewModel.updateLink(link, null)
            PlayerActivity.startPlayer(activity)
        }
    } else {
        PlayerActivity.startPlayer(activity)
    }
}
