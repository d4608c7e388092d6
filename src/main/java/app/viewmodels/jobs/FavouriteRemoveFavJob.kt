/*
 * Removes a favourite by slug through the favourites view model's channel DAO, with no list
 * update.
 */
package app.viewmodels.jobs

import com.bratanix.tech.viewmodels.ViewModelFavourite

class FavouriteRemoveFavJob(
    private val viewModel: ViewModelFavourite,
    private val slug: String
) {
    suspend operator fun invoke() {
        viewModel.channelDao.remove(slug)
    }
}
