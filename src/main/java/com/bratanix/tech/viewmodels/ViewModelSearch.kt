package com.bratanix.tech.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bratanix.tech.models.Channel
import dao.ChannelDao
import data.Resource

class ViewModelSearch(val dao: ChannelDao) : ViewModel() {

    var query = ""
    /**
     * Starts as an empty success, so nothing shows as loading before the first search.
     */
    val searchResults = MutableLiveData<Resource<List<Channel>>>(Resource.Success(emptyList()))

}
