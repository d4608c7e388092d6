/*
 * Shows the cat list in a two-column grid, opens a cat's screen on tap, and keeps one banner view
 * across view recreation. onCreate sets up the adapter and the cats observer once per fragment
 * instance. onViewCreated wires retry, pull-to-refresh and the grid each time the view is rebuilt.
 * The Mrec is held in adView so it outlives the view: onPause and onStop hide it, and onResume
 * shows it again.
 */
package com.bratanix.tech.fragments

import adapters.CatsAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ViewModelMain
import com.startapp.sdk.ads.banner.Mrec
import app.dispatch.CallbackDispatcher
import navigation.CatDirections

class HomeFragment : Fragment(R.layout.fragment_recycler) {

    val binding by viewBinding(FragmentRecyclerBinding::class.java)

    val viewModel: ViewModelMain by activityViewModels()
    lateinit var catsAdapter: CatsAdapter
    var adView : Mrec? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        catsAdapter = CatsAdapter {
            // view is null after the view is destroyed, so a late tap is dropped instead of
            // navigating.
            view?.let { root ->
                Navigation.findNavController(root).navigate(
                    CatDirections(it.title)
                )
            }
        }
        // The fragment, not its view lifecycle, is the owner here, so this observer is added only
        // once per fragment instance.
        viewModel.cats.observe(this, CallbackDispatcher(this, 13))
    }

    override fun onPause() {
        super.onPause()
        adView?.hideBanner()

    }

    override fun onStop() {
        super.onStop()
        adView?.hideBanner()
    }

    override fun onResume() {
        super.onResume()
        adView?.apply {
            showBanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.errorLayout.retryBtn.setOnClickListener {
            binding.errorLayout.root.visibility = View.GONE
            viewModel.getCats()
        }
        binding.swiperefresh.setOnRefreshListener(CallbackDispatcher(this, 6))
        binding.pbRecycler.visibility = View.GONE
        (binding.recycler.layoutManager as GridLayoutManager).spanCount = 2
        binding.recycler.adapter = catsAdapter

        // On a rebuilt view the kept banner is still attached to the old layout. A view that
        // already has a parent cannot be added to another one, so it is detached first.
        if (adView!=null){
            if (adView?.parent is LinearLayout) {
                (adView?.parent as LinearLayout).removeAllViews()
            }
            binding.adLayout.removeAllViews()
            binding.adLayout.addView(adView)
        }else{
            // Only the first view creation asks the ads manager for a banner. If that returns
            // null, the next rebuilt view asks again.
            adView =   viewModel.adsManager.showBanner(requireActivity(), binding.adLayout)
        }

    }

}
