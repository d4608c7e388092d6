package app.viewmodels.jobs

import app.db.Resource
import com.bratanix.tech.viewmodels.ChannelsViewModel

class ChannelsRemoveFavJob(
    private val viewModel: ChannelsViewModel,
    private val slug: String
) {
    suspend operator fun invoke() {
        // Removes by slug first; the in-memory list is patched only if it is loaded as Success.
        viewModel.repository.favouriteDao.remove(slug)
        val data = viewModel.channels.value
        if (data is Resource.Success) {
            val list = data.data
            val index = list.find { it.slug == slug }
            index?.fav = false
            // re-emit so observers see the updated flag
            viewModel.channels.value = Resource.Success(list)
        }
    }
}
