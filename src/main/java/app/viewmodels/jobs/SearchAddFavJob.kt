package app.viewmodels.jobs

import app.db.Resource
import com.bratanix.tech.models.Channel
import com.bratanix.tech.viewmodels.ViewModelSearch

class SearchAddFavJob(
    private val viewModel: ViewModelSearch,
    private val channel: Channel
) {
    suspend operator fun invoke() {
        viewModel.repository.favouriteDao.add(channel)
        val data = viewModel.channels.value
        // Only a loaded Success list is patched; the first slug match gets fav set.
        if (data is Resource.Success) {
            val list = data.data
            val index = list.find { it.slug == channel.slug }
            index?.fav = true
            // re-emit so observers see the updated flag
            viewModel.channels.value = Resource.Success(list)
        }
    }
}
