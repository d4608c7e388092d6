/*
 * Shows search results as a three-column grid of channels. In onCreate it builds the adapter with
 * two click handlers, one opening playback and one opening a favourite dialog wired to
 * SearchChannelToggler, and it subscribes to the view model's results. onViewCreated then attaches
 * that adapter to the recycler.
 */
package com.bratanix.tech.fragments

import adapters.ChannelsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ViewModelSearch
import app.ads.showFavoriteDialog
import app.dispatch.CallbackDispatcher
import base.BaseFragment

class SearchFragment : BaseFragment(R.layout.fragment_recycler) {

    val binding by viewBinding(FragmentRecyclerBinding::class.java)

    val viewModel: ViewModelSearch by viewModels()

    lateinit var channelsAdapter: ChannelsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelsAdapter = ChannelsAdapter(
            { channel ->
                val main = requireActivity() as MainActivity
                // A channel whose formats string is non-empty and contains a colon gets a link
                // chooser; otherwise the player is opened directly with its slug.
                val hasFormats = channel.formats.let { it.isNotEmpty() && it.contains(":") }
                if (hasFormats) main.showLinkChooser(channel.formats, channel.slug)
                else main.navigateToPlayer(-1, channel.slug)
            },
            { channel ->
                val context = requireActivity()
                showFavoriteDialog(
                    context, channel, SearchChannelToggler(channel, this)
                )
            }
        )
        // The fragment itself is the lifecycle owner here because onCreate runs before any view
        // exists.
        viewModel.searchResults.observe(this, CallbackDispatcher(this, 9))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.apply {
            (layoutManager as GridLayoutManager).spanCount = 3
            adapter = channelsAdapter
        }
    }
}
