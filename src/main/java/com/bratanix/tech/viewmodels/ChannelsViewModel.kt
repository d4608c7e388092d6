/*
 * Loads the channel list for one category and publishes it as loading, success or error states in
 * a LiveData. The category is read from the saved state under "cat" at construction, and the fetch
 * starts at once. The fetch turns the category into a text-file path and can show a cached copy
 * while the network request runs. Adding and removing favourites is handed to job objects launched
 * in the view model's scope, each given this view model.
 */
package com.bratanix.tech.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeNetLife
import com.bratanix.tech.models.Channel
import androidx.lifecycle.viewModelScope
import app.viewmodels.jobs.ChannelsAddFavJob
import app.viewmodels.jobs.ChannelsRemoveFavJob
import common.errorMessage
import dao.ChannelDao
import data.Resource
import app.screens.ChannelsFragmentArgs
import app.ads.AdsManager
import kotlinx.coroutines.launch
import java.util.Locale

class ChannelsViewModel(savedStateHandle: SavedStateHandle, val adsManager: AdsManager, val channelDao: ChannelDao) : ViewModel() {

    val channelsResult = MutableLiveData<Resource<List<Channel>>>()

    /**
     * This is the same object as channelsResult, so observers of either one see the same updates.
     */
    val channelsLiveData: MutableLiveData<Resource<List<Channel>>> = channelsResult
    val category: ChannelsFragmentArgs

    init {
        val cat = if (savedStateHandle.contains("cat")) {
            // If the "cat" key is present but holds null, construction fails instead of using the
            // default.
            savedStateHandle.get<String>("cat")
                ?: throw IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value")
        } else {
            "Live Events"
        }
        category = ChannelsFragmentArgs(cat)
        // getChannels reads category, so category must be assigned before this call.
        getChannels()
    }

    fun getChannels() {
        val dir: String
        // For example, "Live Events" becomes "live-events", which gives the path
        // categories/live-events.txt; only spaces are replaced.
        val categoryName: String = category.cat.lowercase(Locale.ROOT).replace(" ", "-")
        dir = "categories/$categoryName.txt"

        // The request stores the list in the cache; the preview block shows the cached copy.
        val scope = scopeNetLife {
            channelsResult.value = Resource.Loading
            val channels = Get<List<Channel>>(dir) { setCacheMode(CacheMode.WRITE) }.await()
            channelsResult.value = Resource.Success(channels)
        }

        scope.preview {
            channelsResult.value = Resource.Loading
            val channels = Get<List<Channel>>(dir) { setCacheMode(CacheMode.READ) }.await()
            channelsResult.value = Resource.Success(channels)
        }

        // Any failure in the scope is shown as an error state that carries its message.
        scope.catch {
            channelsResult.value = Resource.Error(it.errorMessage())
        }
    }

    fun addFavourite(channel: Channel) {
        // This launch is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { ChannelsAddFavJob(channel, this@ChannelsViewModel)() }
    }

    fun removeFavourite(slug: String) {
        viewModelScope.launch { ChannelsRemoveFavJob(this@ChannelsViewModel, slug)() }
    }
}
