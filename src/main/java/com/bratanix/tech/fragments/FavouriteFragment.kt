package com.bratanix.tech.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.FavouriteAdapter
import app.helpers.ChannelDialogs
import app.screens.BaseFragment
import app.utils.ViewUtils
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ViewModelFavourite

/**
 * The adapter is created in onCreate and reattached in each onViewCreated, so list contents
 * outlive view recreation.
 */
class FavouriteFragment: BaseFragment(R.layout.fragment_recycler){
    private val binding by ViewUtils.myViews(this, FragmentRecyclerBinding::class.java)
    private val viewModel by viewModels<ViewModelFavourite>()
    private lateinit var favAdapter: FavouriteAdapter

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        binding.pbRecycler.visibility = View.GONE

        with(binding.recycler){
            (layoutManager as GridLayoutManager).spanCount = 3
            adapter = favAdapter
        }
    }

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)

        favAdapter = FavouriteAdapter({ chan ->
            (requireActivity() as MainActivity).let {
                // A ":" in the formats string selects the format based player entry
                if (chan.formats.isNotEmpty() && chan.formats.contains(":")){
                    it.playFormats(chan.formats,chan.slug)
                } else {
                    it.playChannel(-1,chan.slug)
                }
            }
        },{chan ->
            ChannelDialogs.showOptions(requireActivity(),chan, FavouriteRemoveAction(this,chan))
        })

        // Observing with the fragment as owner in onCreate registers one observer per fragment,
        // not per view.
        viewModel.favouriteChannels.observe(this) { favAdapter.submitList(it) }

    }
}
