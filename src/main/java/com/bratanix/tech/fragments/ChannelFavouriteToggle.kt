/*
 * Toggles a channel's favourite state through the fragment's view model whenever this object is
 * invoked as a function.
 */
package com.bratanix.tech.fragments

import com.bratanix.tech.models.Channel

class ChannelFavouriteToggle(
        private val channel: Channel,
        private val fragment: LiveEventsFragment
) : () -> Unit {
        override fun invoke() {
                // Reads isFav at each call, not at construction.
                if (channel.isFav) {
                        fragment.viewModel.removeFavourite(channel.slug)
                } else {
                        fragment.viewModel.addFavourite(channel)
                }
        }
}
