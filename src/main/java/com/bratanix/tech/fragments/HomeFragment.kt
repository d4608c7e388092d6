package com.bratanix.tech.fragments

import adapters.CatsAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentRecyclerBinding
import com.bratanix.tech.viewmodels.ViewModelMain
import com.startapp.sdk.ads.banner.Mrec
import app.dispatch.CallbackDispatcher
import listeners.ClickHandler
import navigation.CatDirections
import refresh.RefreshHandler
import app.stubs.NoOpFlags

class HomeFragment : Fragment(R.layout.fragment_recycler) {

    private val binding by viewBinding(FragmentRecyclerBinding::class.java)

    private val viewModel: ViewModelMain by activityViewModels()
    private lateinit var catsAdapter: CatsAdapter
    /**
     * Held by the fragment rather than the binding, so the same banner is reused when the view is
     * recreated.
     */
    var adView : Mrec? =null
    override fun z(savedInstanceState: Bundle?) {
        super.z(savedInstanceState)
        catsAdapter = CatsAdapter {
            H?.let { it1 ->
                androidx.activity.o_2.w(it1).n(
                    CatDirections(it.title)
                )
            }
        }
        viewModel.cats.d(this, CallbackDispatcher(this, 13))
    }

    override fun C() {
        super.C()
        adView?.hideBanner()

    }

    override fun G() {
        super.G()
        adView?.hideBanner()
    }

    override fun I() {
        super.I()
        adView?.apply {
            NoOpFlags.trigger()
        }
    }

    override fun M(view: View) {
        binding.header.button.setOnClickListener(ClickHandler(this, 2))
        binding.swipeRefresh.setOnRefreshListener(RefreshHandler(this,6))
        binding.statusView.visibility = View.GONE
        (binding.recyclerView.layoutManager as GridLayoutManager).h1(2)
        binding.recyclerView.adapter = catsAdapter

        // A view can have only one parent, so a kept banner is detached from its old layout before
        // adAlayout takes it; adding it while still attached throws IllegalStateException.
        if (adView!=null){
            if (adView?.parent is LinearLayout) {
                (adView?.parent as LinearLayout).removeAllViews()
            }
            binding.adLayout.removeAllViews()
            binding.adLayout.addView(adView)
        }else{
            // createMrec returns null when the banner is disabled, so adView stays null and each
            // new view asks again.
            adView =   viewModel.adManager.createMrec( P(),binding.adLayout)
        }

    }

}
