/*
 * Search-screen counterpart of the channel toggler: invoking it removes a favourite channel by
 * slug or adds a non-favourite one.
 */
package com.bratanix.tech.fragments

import com.bratanix.tech.models.Channel

class SearchChannelToggler(
    private val channel: Channel,
    private val fragment: SearchFragment
) : Function0<Unit> {
    override fun invoke() {
        if (channel.isFav) {
            fragment.viewModel.removeFavourite(channel.slug)
        } else {
            fragment.viewModel.addFavourite(channel)
        }
    }
}
