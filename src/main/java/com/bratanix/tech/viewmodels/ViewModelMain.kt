/*
 * Loads a list of Cat items for observers and looks up links stored in SharedPreferences. The list
 * is exposed as LiveData holding Resource states, and a fetch starts as soon as the view model is
 * created. The network request and the cache read both post their result into the same LiveData,
 * and any failure in the scope posts an error instead.
 */
package com.bratanix.tech.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeNetLife
import com.bratanix.tech.models.Cat

import data.Resource

import app.ads.AdsManager
import app.ads.decodeBase64
import common.errorMessage

class ViewModelMain(
    private val preferences: SharedPreferences,
    val adsManager: AdsManager
) : ViewModel() {

    /**
     * Starts as Loading, so observers have a state before the first request finishes.
     */
    private val mutableCats = MutableLiveData<Resource<List<Cat>>>(Resource.Loading)
    @get:JvmName("getCatsLiveData")
    val cats: MutableLiveData<Resource<List<Cat>>>
        get() = mutableCats


    init {
        getCats()
    }

    /**
     * Each call resets to Loading first. The cache block and the network block both post Success
     * to the same LiveData, so whichever posts last is what observers keep.
     */
    fun getCats() {
        mutableCats.setValue(
            Resource.Loading
        )
        // Fetches the list and writes it to the cache
        val scope = scopeNetLife {
            val cats = Get<List<Cat>>("cats.txt") { setCacheMode(CacheMode.WRITE) }.await()
            mutableCats.setValue(
                Resource.Success(
                    cats
                )
            )
        }
        // Reads the list from the cache
        scope.preview {
            val cats = Get<List<Cat>>("cats.txt") { setCacheMode(CacheMode.READ) }.await()
            mutableCats.setValue(
                Resource.Success(
                    cats
                )
            )
        }
        // Any failure in the scope ends as Error, carrying the text from errorMessage.
        scope.catch {
            it.printStackTrace()
            mutableCats.setValue(
                Resource.Error(
                    it.errorMessage()
                )
            )
        }
    }

    /**
     * An id of 1 reads "more_apps", 2 reads "update_link", and any other value reads "telegram"
     * (for example, 5). A stored value is Base64-decoded, and a missing key falls back to a fixed
     * default.
     */
    fun getLink(id: Int): String {
        return preferences.getString(
            if (id == 1) "more_apps" else if (id == 2) "update_link" else "telegram", null
        ).let {
            if (it != null) {
                decodeBase64(it)
            } else {
                "https://streaming.example"
            }
        }
    }

}
