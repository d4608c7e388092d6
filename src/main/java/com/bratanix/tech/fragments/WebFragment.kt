/*
 * Loads the link from its navigation arguments into a WebView with JavaScript, DOM storage and
 * script-opened windows enabled. WebLoadingClient is attached before loadUrl so that it handles
 * this first load. The WebView is destroyed when the view is torn down.
 */
package com.bratanix.tech.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.R
import com.bratanix.tech.databinding.FragmentWebBinding
import app.screens.WebFragmentArgs
import app.screens.WebLoadingClient

class WebFragment : Fragment(R.layout.fragment_web) {

    private val binding by viewBinding(FragmentWebBinding::class.java)

    private val args: WebFragmentArgs by navArgs()

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the WebView's resources so they do not outlive the fragment's view.
        binding.web.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.web.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        binding.web.webViewClient = WebLoadingClient(binding)
        binding.web.loadUrl(args.link)
    }
}
