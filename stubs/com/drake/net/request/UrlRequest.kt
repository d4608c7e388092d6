// Stand-in for the Net library's request builder (see NetConfig.kt).
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.cache.CacheMode
import com.drake.net.exception.ResponseException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

class UrlRequest(private val path: String) {
    private var cacheMode: CacheMode? = null
    private val params = linkedMapOf<String, String>()

    fun setCacheMode(mode: CacheMode) {
        cacheMode = mode
    }

    fun param(name: String, value: String?) {
        if (value != null) params[name] = value
    }

    val url: String
        get() {
            val base = if (path.contains("://")) path else NetConfig.host + path
            val builder = base.toHttpUrl().newBuilder()
            params.forEach { (name, value) -> builder.addQueryParameter(name, value) }
            return builder.build().toString()
        }

    /** The response body as the cache mode says. */
    fun execute(): String {
        val url = url
        val cached = NetConfig.cacheDir?.let { File(it, key(url)) }
        when (cacheMode) {
            CacheMode.READ -> return cached?.takeIf { it.exists() }?.readText()
                ?: throw IOException("No cached response for $url")
            CacheMode.REQUEST_THEN_READ -> return try {
                request(url).also { store(cached, it) }
            } catch (e: IOException) {
                cached?.takeIf { it.exists() }?.readText() ?: throw e
            }
            CacheMode.WRITE -> return request(url).also { store(cached, it) }
            null -> return request(url)
        }
    }

    private fun request(url: String): String {
        NetConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw ResponseException(response.code, "HTTP ${response.code} for $url")
            return response.body?.string() ?: ""
        }
    }

    private fun store(file: File?, body: String) {
        file ?: return
        file.parentFile?.mkdirs()
        file.writeText(body)
    }

    private fun key(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
