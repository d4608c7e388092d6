/*
 * Stores a channel as a favourite through the view model's DAO, then flags the matching entry in
 * the loaded channel list and emits that list again.
 */
package app.viewmodels.jobs

import android.util.Log
import data.Resource
import com.bratanix.tech.models.Channel
import com.bratanix.tech.viewmodels.ChannelsViewModel

class ChannelsAddFavJob(
    private val channel: Channel,
    private val viewModel: ChannelsViewModel
) {
    suspend operator fun invoke() {
        Log.d("sheda","addFav: $channel")
        viewModel.channelDao.add(channel)
        val data = viewModel.channelsResult.value
        if (data is Resource.Success) {
            val list = data.data
            // Entries are matched by slug, so if none matches, nothing is flagged but the list is
            // still re-emitted.
            val match = list.find { it.slug == channel.slug }
            match?.isFav = true
            // re-emit so observers see the updated flag
            viewModel.channelsResult.value = Resource.Success(list)
        }
    }
}
