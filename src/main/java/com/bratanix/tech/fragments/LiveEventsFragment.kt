/*
 * Shows channels in a three-column grid, with an ad banner below. onCreate loads a rewarded ad,
 * builds the adapter and observes channel data once per fragment instance. onViewCreated then
 * attaches that adapter to the new view and reuses or creates the banner. The retry button hides
 * the error layout and asks the view model to fetch channels again.
 */
package com.bratanix.tech.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.models.Channel
import com.bratanix.tech.viewmodels.ChannelsViewModel
import com.startapp.sdk.ads.banner.Mrec
import adapters.ChannelsAdapter
import app.ads.showFavoriteDialog
import app.dispatch.CallbackDispatcher
import base.BaseFragment

class LiveEventsFragment : BaseFragment(R.layout.fragment_recycler) {
    val binding by viewBinding(FragmentRecyclerBinding::class.java)
    val viewModel by viewModels<ChannelsViewModel>()
    lateinit var channelsAdapter: ChannelsAdapter
    /**
     * Kept in a fragment field, so the same banner can be reused when the view is rebuilt.
     */
    private var adBanner: Mrec? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.adsManager.loadRewardedAd(requireActivity())

        channelsAdapter = ChannelsAdapter({ it: Channel ->
            val activity = requireActivity() as MainActivity
            // A formats string containing ":" goes to the link chooser; otherwise the player opens
            // with -1 and the slug.
            if (it.formats.isNotEmpty() && it.formats.contains(":")) {
                activity.showLinkChooser(it.formats, it.slug)
            } else activity.navigateToPlayer(-1, it.slug)
        }) { it: Channel ->
            showFavoriteDialog(
                requireActivity(), it, ChannelFavouriteToggle(
                    it, this
                )
            )
        }

        // The fragment, not its view, is the lifecycle owner, so this observer is registered only
        // once per fragment instance.
        viewModel.channelsLiveData.observe(this, CallbackDispatcher(this, 10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.errorLayout.retryBtn.setOnClickListener {
            binding.errorLayout.root.visibility = View.GONE
            viewModel.getChannels()
        }

        binding.recycler.apply {
            (layoutManager as GridLayoutManager).spanCount = 3
            adapter = channelsAdapter
        }

        // With data already loaded, for example after the view is rebuilt, the progress bar stays
        // hidden.
        binding.pbRecycler.isVisible = channelsAdapter.itemCount <= 0

        // Reuse the existing banner by moving it from its old container into this layout
        if (adBanner != null) {
            // A view can have only one parent, so it must leave its old container before it can be
            // added here.
            if (adBanner?.parent is LinearLayout) {
                (adBanner?.parent as LinearLayout).removeAllViews()
            }
            binding.adLayout.removeAllViews()
            binding.adLayout.addView(adBanner)
        } else adBanner = viewModel.adsManager.showBanner(requireActivity(), binding.adLayout)
    }
}
