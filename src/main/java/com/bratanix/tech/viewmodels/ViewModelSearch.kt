/*
 * Runs channel searches against "search.php" and publishes them in searchResults as Loading, then
 * Success or Error; the first value is an empty Success. query always holds the latest text, and
 * each response is checked against it so that only the newest search shows. Adding and removing
 * favourites is handed to job objects, launched in viewModelScope with this ViewModel.
 */
package com.bratanix.tech.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodels.jobs.SearchAddFavJob
import app.viewmodels.jobs.SearchRemoveFavJob
import com.bratanix.tech.models.Channel
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import common.errorMessage
import dao.ChannelDao
import data.Resource
import kotlinx.coroutines.launch

class ViewModelSearch(val dao: ChannelDao) : ViewModel() {

    var query = ""
    val searchResults = MutableLiveData<Resource<List<Channel>>>(Resource.Success(emptyList()))

    /** Keeps [text] as the query and searches the channels whose titles hold it. */
    fun search(text: String) {
        query = text
        searchResults.value = Resource.Loading
        scopeNetLife {
            val channels = Get<List<Channel>>("search.php") { param("query", text) }.await()
            // A slower, older search does not replace the newer query's results.
            if (query == text) searchResults.value = Resource.Success(channels)
        }.catch {
            // Errors are dropped the same way: after search("ab") and then search("abc"), a late
            // result or failure for "ab" is ignored because query is "abc".
            if (query == text) searchResults.value = Resource.Error(it.errorMessage())
        }
    }

    fun addFavourite(channel: Channel) {
        viewModelScope.launch { SearchAddFavJob(this@ViewModelSearch, channel)() }
    }

    fun removeFavourite(slug: String) {
        viewModelScope.launch { SearchRemoveFavJob(this@ViewModelSearch, slug)() }
    }
}
