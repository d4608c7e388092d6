/*
 * Shows the channel list in a three-column grid with an ad banner, swipe-to-refresh and a retry
 * button. The adapter and the channelsLiveData observer are created once in onCreate, while the
 * view wiring is redone in onViewCreated. Both retry and refresh go through
 * ChannelsViewModel.getChannels, and the observer translates each Resource state into spinner,
 * empty, error or list views. Item clicks go to the MainActivity host, either to its link chooser
 * or straight to the player.
 */
package com.bratanix.tech.fragments

import adapters.ChannelsAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ChannelsViewModel
import com.startapp.sdk.ads.banner.Mrec
import app.ads.showFavoriteDialog
import base.BaseFragment
import data.Resource

class ChannelsFragment : BaseFragment(R.layout.fragment_recycler) {

    /**
     * The binding is only valid while the fragment's view exists, from onViewCreated until the
     * view is destroyed.
     */
    val binding by viewBinding(FragmentRecyclerBinding::class.java)

    val viewModel by viewModels<ChannelsViewModel>()

    private lateinit var channelsAdapter: ChannelsAdapter

    /**
     * Kept on the fragment rather than the view, so a recreated view reuses the same banner
     * instead of requesting another one.
     */
    private var mrecAd: Mrec? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.errorLayout.retryBtn.setOnClickListener {
            viewModel.getChannels()
        }

        binding.run {
            recycler.run {
                (layoutManager as GridLayoutManager).spanCount = 3
                adapter = channelsAdapter
            }

            // for Mrec
            mrecAd?.let {
                // A view can have only one parent, so the banner is detached from its old
                // container before it is added to the new adLayout. Note that removeAllViews
                // clears every child of that old container.
                if (it.parent is LinearLayout) {
                    (it.parent as LinearLayout).removeAllViews()
                }
                adLayout.removeAllViews()
                adLayout.addView(it)
            } ?: run { mrecAd = viewModel.adsManager.showBanner(requireActivity(), adLayout) }

            swiperefresh
                .setOnRefreshListener { viewModel.getChannels() }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as MainActivity).run {
            // The host must be MainActivity; its view model's ad manager loads the rewarded ad.
            viewModel.adsManager.loadRewardedAd(this)
        }

        // Built in onCreate so the adapter and its list survive view recreation. Formats
        // containing ":" open the link chooser; otherwise the player opens with format -1. For
        // example, "a:b" goes to the chooser and "" goes straight to the player.
        channelsAdapter = ChannelsAdapter(onItemClicked = {
            val activity = requireActivity() as MainActivity

            if (it.formats.isNotEmpty() && it.formats.contains(":")) activity.showLinkChooser(
                it.formats,
                it.slug
            )
            else {
                activity.navigateToPlayer(format = -1, it.slug)
            }

        }, pinClicked = {
            showFavoriteDialog(requireActivity(), it, ChannelFavouriteToggler(it, this))
        })

        // The observer is tied to the fragment's lifecycle, so values arrive only while it is at
        // least STARTED, when the view and binding exist.
        viewModel.channelsLiveData
            .observe(this) {

                binding.errorLayout.root.isGone = true
                when (it) {
                    is Resource.Empty -> {
                        // Empty clears the list and shows the empty message; note that emptyError
                        // is not hidden again by the other branches.
                        channelsAdapter.submitList(emptyList())
                        binding.run {
                            swiperefresh.isRefreshing = false
                            emptyError.isVisible = true
                            pbRecycler.isGone = true
                        }

                        return@observe
                    }

                    is Resource.Success -> {
                        // This callback runs after the diff is applied. It hides the error layout
                        // when the list is non-empty and shows it, with whatever text it last had,
                        // when the list is empty.
                        channelsAdapter.submitList(it.data) {
                            binding.swiperefresh.isRefreshing = false
                            binding.errorLayout.root.isGone =
                                channelsAdapter.currentList.isNotEmpty()
                        }
                        binding.run {
                            // stoping progressbar
                            pbRecycler.isGone = true
                        }
                    }

                    is Resource.Error -> {
                        binding.run {
                            swiperefresh.isRefreshing = false
                            pbRecycler.isGone = true

                            errorLayout.root.isVisible = true
                            errorLayout.errorDes.text = it.message
                        }
                        return@observe
                    }

                    is Resource.Loading -> {
                        // Loading only turns on the refresh spinner and leaves pbRecycler as it
                        // is.
                        binding.swiperefresh.isRefreshing = true
                        return@observe
                    }
                }
            }

    }

}
