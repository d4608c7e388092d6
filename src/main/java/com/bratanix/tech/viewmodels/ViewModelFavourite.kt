/*
 * Exposes the DAO's favourite channels as LiveData and removes a favourite by slug through a job
 * launched in the view model's scope.
 */
package com.bratanix.tech.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodels.jobs.FavouriteRemoveFavJob
import com.bratanix.tech.models.Channel
import dao.ChannelDao
import kotlinx.coroutines.launch

class ViewModelFavourite(val channelDao: ChannelDao): ViewModel() {

    /**
     * The DAO is queried once, when the view model is constructed.
     */
    val favouriteChannels: LiveData<List<Channel>> = channelDao.getFavourites()

    fun removeFavourite(slug: String) {
        viewModelScope.launch { FavouriteRemoveFavJob(this@ViewModelFavourite, slug)() }
    }
}
