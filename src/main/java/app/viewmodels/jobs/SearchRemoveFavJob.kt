/*
 * Removes the favourite for a slug through the search view model's DAO, then unsets the flag on
 * the matching result and re-emits the results.
 */
package app.viewmodels.jobs

import data.Resource
import com.bratanix.tech.viewmodels.ViewModelSearch

class SearchRemoveFavJob(private val viewModel: ViewModelSearch,private val slug: String) {
    suspend operator fun invoke() {
        viewModel.dao.remove(slug)
        val data = viewModel.searchResults.value
        if (data is Resource.Success) {
            val list = data.data
            // A slug absent from the results leaves every flag unchanged, yet the list is still
            // emitted.
            val match = list.find { it.slug == slug}
            match?.isFav = false
            // re-emit so observers see the updated flag
            viewModel.searchResults.value = Resource.Success(list)
        }
    }
}
