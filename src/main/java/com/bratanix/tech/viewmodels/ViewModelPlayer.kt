/*
 * Works out once what the player should play, and holds the state the player screen needs across
 * recreation. A passed Uri, or a saved-state argument flagged as a stream, goes straight into
 * pendingLink. Any other query loads a ChannelItem from "channels/<query>.txt" into channelResult.
 * updateLink, selectServer and updateSlug later change currentSource, and only updateSlug loads
 * the channel again. fetchChannel and updateSlug dereference currentSource with !!, so initialize
 * must run before them. fetchToken is a separate blocking OkHttp call run on the IO dispatcher.
 */
package com.bratanix.tech.viewmodels

import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeNetLife
import com.bratanix.tech.models.ChannelItem
import app.ads.AdsManager
import common.errorMessage
import data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.di.PlayerActivityArgs

class ViewModelPlayer(
    val savedStateHandle: SavedStateHandle,
    val adsManager: AdsManager,
    preferences: SharedPreferences,
    val okHttpClient: OkHttpClient
) : ViewModel() {

    /**
     * Written only by fetchChannel: Loading first, then either Success with the parsed ChannelItem
     * or Error with the thrown error's message.
     */
    val channelResult = MutableLiveData<Resource<ChannelItem>>()
    /**
     * Set to false on the first initialize, so a later call on the same ViewModel neither rebuilds
     * currentSource nor fetches again.
     */
    var needsInit = true

    /**
     * Null until initialize; the !! uses in fetchChannel and updateSlug throw if they run earlier.
     */
    var currentSource: PlayerActivityArgs? = null
    var pendingLink: String? = null
    var loadCount = 0

    /** The index of the server chip in use. */
    var selectedServer = 0

    /** The resize cycle's next step (ResizeModeClickListener). */
    var resizeStep = 0

    /** 1 in full screen, else 0. */
    var screenMode = 0

    fun initialize(uri: Uri?) {
        // Only the first call sets up the source.
        if (!needsInit) return
        needsInit = false

        currentSource = when {
            // A Uri wins over the saved-state arguments; its full string becomes the query, and
            // isStream true means no channel is fetched.
            uri != null -> PlayerActivityArgs(uri.toString(), format = -1, isStream = true)
            else -> {
                // An absent isStream means false, but a key present with a null value throws.
                val isStream = if (savedStateHandle.contains("isStream")) {
                    savedStateHandle.get<Boolean>("isStream")
                        ?: throw IllegalArgumentException("Argument \"isStream\" of type boolean does not support null values")
                } else {
                    false
                }
                // query is the one required argument; a missing or null value throws
                // IllegalArgumentException out of initialize.
                if (!savedStateHandle.contains("query")) {
                    throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
                }
                val query = savedStateHandle.get<String>("query")
                    ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
                // An absent format becomes -1, which fetchChannel turns into server 0.
                val format = if (savedStateHandle.contains("format")) {
                    savedStateHandle.get<Int>("format")
                        ?: throw IllegalArgumentException("Argument \"format\" of type integer does not support null values")
                } else {
                    -1
                }
                PlayerActivityArgs(
                    query = query,
                    format = format,
                    isStream = isStream
                )
            }
        }

        val source = currentSource!!
        if (!source.isStream) {
            fetchChannel()
        } else {
            pendingLink = source.query
        }
    }

    fun fetchChannel() {
        // The chosen format (0 or more) is the server the loaded channel starts on; -1 keeps the
        // first.
        selectedServer = currentSource!!.format.coerceAtLeast(0)
        channelResult.value = Resource.Loading
        scopeNetLife {
            // The query is inserted as is, so query "news" requests "channels/news.txt".
            val url = "channels/${currentSource!!.query}.txt"
            val channel = Get<ChannelItem>(url) {
                // This asks the network first and falls back to the cached copy only when the
                // request fails.
                setCacheMode(CacheMode.REQUEST_THEN_READ)
            }.await()
            channelResult.value = Resource.Success(channel)
        }.catch {
            channelResult.value = Resource.Error(it.errorMessage())
        }
    }

    fun updateLink(newLink: String, format: Int?) {
        // A null format keeps the old one: format 3 sets 3, null leaves it unchanged. When
        // currentSource is null it stays null, but pendingLink is still set.
        currentSource = currentSource?.copy(format = format ?: currentSource!!.format)
        pendingLink = newLink
    }

    fun selectServer(link: String, index: Int) {
        // The index is recorded first; the link then replaces pendingLink with the source's format
        // unchanged.
        selectedServer = index
        updateLink(link, null)
    }

    /**
     * Requests item.api (item.header's "k=v&k=v" pairs as headers, item.body as a POST body when
     * present) and returns the token: the JSON field item.hash names, else the whole body. Any
     * failure gives null.
     */
    suspend fun fetchToken(item: ChannelItem): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(item.api)
            // Pairs without "=" are dropped, and a value keeps everything after the first "=":
            // "a=1&b&x=y=z" adds a: 1 and x: y=z.
            item.header?.split("&")?.filter { it.contains("=") }?.forEach {
                request.addHeader(it.substringBefore("="), it.substringAfter("="))
            }
            item.body?.let { request.post(it.toRequestBody()) }
            // use closes the response on every path, including the early null returns.
            okHttpClient.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val body = response.body?.string() ?: return@withContext null
                if (item.hash.isNullOrEmpty()) body else JSONObject(body).getString(item.hash)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun updateSlug(newSlug: String, format: Int?) {
        // Unlike updateLink, a null format resets to -1 here, so the reloaded channel starts on
        // server 0.
        currentSource = currentSource!!.copy(query = newSlug, format = format ?: -1)
        fetchChannel()
    }

}
