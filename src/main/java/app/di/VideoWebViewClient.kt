package app.di

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.emoji2.text.g_2
import com.bratanix.tech.PlayerActivity
import o3.a_2
import x0.b_2

class VideoWebViewClient(val webView: WebView, val activity: PlayerActivity) : WebViewClient() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onLoadResource(view: WebView?, requestUrl: String?) {
        super.onLoadResource(view, requestUrl)
        requestUrl?.let {
            // Both this and shouldInterceptRequest react to m3u8 URLs, so one stream URL can set
            // off both handlers.
            if (it.contains(".m3u8")) {
                activity.runOnUiThread(g_2(activity, it, webView, 3))
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        activity.runOnUiThread(b_2(view, 4, activity))
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val requestUrl = request.url.toString()
        // WebView calls this off the UI thread, hence runOnUiThread; any URL containing m3u8
        // matches.
        if (requestUrl.contains("video.m3u8") || requestUrl.contains("m3u8")) {
            activity.runOnUiThread(a_2(activity, request, requestUrl, webView, 2))
        }
        // The default returns null, so the WebView still loads every request itself.
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
