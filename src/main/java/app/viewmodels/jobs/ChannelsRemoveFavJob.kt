/*
 * Removes the favourite for a slug through the channel DAO, then clears the flag on the matching
 * loaded channel and emits the list again.
 */
package app.viewmodels.jobs

import data.Resource
import com.bratanix.tech.viewmodels.ChannelsViewModel

class ChannelsRemoveFavJob(
    private val viewModel: ChannelsViewModel,
    private val slug: String
) {
    suspend operator fun invoke() {
        viewModel.channelDao.remove(slug)
        val data = viewModel.channelsResult.value
        // Loading or error states skip the list update, but the DAO removal has already run.
        if (data is Resource.Success) {
            val list = data.data
            val match = list.find { it.slug == slug }
            match?.isFav = false
            // re-emit so observers see the updated flag
            viewModel.channelsResult.value = Resource.Success(list)
        }
    }
}
