package com.bratanix.tech.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bratanix.tech.models.Channel
import data.ChannelDao

class ViewModelFavourite(val channelDao: ChannelDao): ViewModel() {

    /**
     * Obtained once at construction, so every observer shares this single DAO LiveData.
     */
    val favouriteChannels: LiveData<List<Channel>> = channelDao.getFavourites()
}
