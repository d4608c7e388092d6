/*
 * Saves the channel as a favourite through the search view model's DAO, then flags the matching
 * search result and re-emits the results.
 */
package app.viewmodels.jobs

import data.Resource
import com.bratanix.tech.models.Channel
import com.bratanix.tech.viewmodels.ViewModelSearch

class SearchAddFavJob(
    private val viewModel: ViewModelSearch,
    private val channel: Channel
) {
    suspend operator fun invoke() {
        viewModel.dao.add(channel)
        val data = viewModel.searchResults.value
        if (data is Resource.Success) {
            val list = data.data
            // Results are matched by slug, so the saved channel and the listed one only need to
            // share that key.
            val match = list.find { it.slug == channel.slug }
            match?.isFav = true
            // re-emit so observers see the updated flag
            viewModel.searchResults.value = Resource.Success(list)
        }
    }
}
