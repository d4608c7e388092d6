/*
 * Callback that removes one channel from favourites, by slug, through the favourites screen's view
 * model.
 */
package com.bratanix.tech.fragments

import com.bratanix.tech.models.Channel

class FavouriteRemoveAction(private val fragment: FavouriteFragment, private val channel: Channel) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.removeFavourite(channel.slug)
    }
}
