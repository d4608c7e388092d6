/*
 * Watches a WebView's page loads for an m3u8 address and hands the first match to the player.
 * onLoadResource and shouldInterceptRequest both post useStream to the UI thread, and the latter
 * also passes the request headers. Only the first posted call sets the link, stops and destroys
 * the WebView, and starts the player. A load error starts the player only while no stream has been
 * taken.
 */
package app.di

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bratanix.tech.PlayerActivity
import java.net.URLEncoder

class VideoWebViewClient(val webView: WebView, val activity: PlayerActivity) : WebViewClient() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /** Set once a stream is taken, so later m3u8 requests of the same page are ignored. */
    private var found = false

    /**
     * Plays [url] (with the request's [headers] after '|'), dropping the WebView. Runs on the main
     * thread.
     */
    private fun useStream(url: String, headers: Map<String, String>?) {
        if (found) return
        found = true
        // Headers become URL-encoded key=value pairs joined by '&', giving "url|k1=v1&k2=v2". With
        // null or empty headers, the bare url is used.
        val pairs = headers.orEmpty().entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        activity.viewModel.updateLink(if (pairs.isEmpty()) url else "$url|$pairs", null)
        webView.stopLoading()
        webView.destroy()
        PlayerActivity.startPlayer(activity)
    }

    override fun onLoadResource(view: WebView?, requestUrl: String?) {
        super.onLoadResource(view, requestUrl)
        requestUrl?.let {
            if (it.contains(".m3u8")) {
                activity.runOnUiThread { useStream(it, null) }
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        activity.runOnUiThread { if (!found) PlayerActivity.startPlayer(activity) }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val requestUrl = request.url.toString()
        // This callback runs off the main thread, so the work is posted to the UI thread before it
        // touches the WebView.
        if (requestUrl.contains("video.m3u8") || requestUrl.contains("m3u8")) {
            activity.runOnUiThread { useStream(requestUrl, request.requestHeaders) }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
