/*
 * Plays a radio web page in a WebView with JavaScript and DOM storage on. A WebLoadingClient given
 * the whole binding handles page loads. The WebView is destroyed with each view, and the fragment
 * asks the activity's ad manager for a rewarded ad when it is created.
 */
package com.bratanix.tech.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.screens.WebLoadingClient
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentWebBinding
import com.bratanix.tech.viewmodels.ViewModelMain

class RadioFragment:Fragment(R.layout.fragment_web){
    private val binding by viewBinding(FragmentWebBinding::class.java)
    /**
     * Scoped to the activity, so the ad manager is shared with it rather than made per fragment.
     */
    private val viewModel by activityViewModels<ViewModelMain>()

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is released with each view, so no earlier one keeps running.
        binding.web.destroy()
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        with(binding.web){
            settings.run{
                javaScriptEnabled = true
                domStorageEnabled = true
                // Lets page scripts open new windows without a user tap.
                javaScriptCanOpenWindowsAutomatically = true
            }

            webViewClient = WebLoadingClient(binding)

            loadUrl("https://radio.net.bd/")
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not once per view.
        viewModel.adsManager.loadRewardedAd(requireActivity())
    }
}
