/*
 * Flips one channel's favourite state through the channels screen's view model, removing it by
 * slug or adding the whole channel object.
 */
package com.bratanix.tech.fragments

import com.bratanix.tech.models.Channel

class ChannelFavouriteToggler(
    private val channel: Channel,
    private val fragment: ChannelsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (channel.isFav) {
            fragment.viewModel.removeFavourite(channel.slug)
        } else {
            fragment.viewModel.addFavourite(channel)
        }
    }
}
