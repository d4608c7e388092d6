/*
 * Shows the favourite channels in a three-column grid. The adapter is built in onCreate and fed by
 * the view model's list from then on, so it keeps its items while the view is rebuilt;
 * onViewCreated only attaches it. Tapping a channel either opens a link chooser or goes straight
 * to the player, and the second callback opens a favourite dialog that can remove the channel.
 */
package com.bratanix.tech.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import adapters.ChannelsAdapter
import app.ads.showFavoriteDialog
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ViewModelFavourite

class FavouriteFragment: BaseFragment(R.layout.fragment_recycler){
    private val binding by viewBinding(FragmentRecyclerBinding::class.java)
    val viewModel by viewModels<ViewModelFavourite>()
    /**
     * Set in onCreate, which runs before onViewCreated reads it; if that order changed, reading it
     * would throw.
     */
    private lateinit var favAdapter: ChannelsAdapter

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        // Items come from the observer, not a load started here, so the progress bar stays hidden.
        binding.pbRecycler.visibility = View.GONE

        with(binding.recycler){
            (layoutManager as GridLayoutManager).spanCount = 3
            adapter = favAdapter
        }
    }

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)

        favAdapter = ChannelsAdapter({ chan ->
            (requireActivity() as MainActivity).let {
                // A ":" in the formats string selects the format based player entry
                if (chan.formats.isNotEmpty() && chan.formats.contains(":")){
                    it.showLinkChooser(chan.formats,chan.slug)
                } else {
                    // Without a formats string containing ":", the player opens by slug alone,
                    // with -1 as its first argument.
                    it.navigateToPlayer(-1,chan.slug)
                }
            }
        },{chan ->
            showFavoriteDialog(requireActivity(),chan, FavouriteRemoveAction(this,chan))
        })

        // Observes with the fragment as owner, not the view, so one observer lasts across view
        // rebuilds.
        viewModel.favouriteChannels.observe(this) { favAdapter.submitList(it) }

    }
}
