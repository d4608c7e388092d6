/*
 * Ties a progress bar's visibility to a WebView's page loads: it is shown when a page starts and
 * hidden when the page finishes. The super calls keep WebViewClient's default handling. Once
 * hidden, the bar is GONE and takes no layout space.
 */
package app.screens

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bratanix.tech.databinding.FragmentWebBinding

/** Shows the page's progress bar while a page loads and hides it when the page finishes. */
class WebLoadingClient(private val binding: FragmentWebBinding) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding.webProgress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.webProgress.visibility = View.GONE
    }
}
