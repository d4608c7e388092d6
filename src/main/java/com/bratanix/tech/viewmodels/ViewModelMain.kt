package com.bratanix.tech.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import bd.u0_2

import com.drake.net.Get
import com.bratanix.tech.models.Cat

import o3.a_2

import resource.Resource

import app.ui2.AssManager
import app.ui2.FileNames

import w3.c_2

class ViewModelMain(
    private val preferences: SharedPreferences,
    private val assManger: AssManager
) : ViewModel() {

    /**
     * Starts as Loading, so observers get a state before the first fetch publishes anything.
     */
    private val mutableCats = MutableLiveData<Resource<List<Cat>>>(Resource.Loading)
    val cats: MutableLiveData<Resource<List<Cat>>>
        get() = mutableCats


    init {
        getCats()
    }

    fun getCats() {
        // Resets to Loading on every call, so a repeated call shows progress again instead of the
        // previous result.
        mutableCats.i(
            Resource.Loading
        )
        // Fetches the list and writes it to the cache
        val scope = u0_2.n(this) {
            val cats = Get<List<Cat>>("cats.txt") { b(a_2.WRITE) }.p()
            mutableCats.i(
                Resource.Success(
                    cats
                )
            )
        }
        // Reads the list from the cache
        c_2.j0(scope) {
            val cats = Get<List<Cat>>("cats.txt") { b(a_2.READ) }.p()
            mutableCats.i(
                Resource.Success(
                    cats
                )
            )
        }
        scope.catch {
            it.printStackTrace()
            mutableCats.i(
                Resource.Error(
                    FileNames.errorMessage(it)
                )
            )
        }
    }

    /**
     * Id 1 reads "more_apps", 2 reads "update_link", and any other id reads "telegram". A missing
     * value falls back to the built-in default link.
     */
    fun getLink(id: Int): String {
        return preferences.getString(
            if (id == 1) "more_apps" else if (id == 2) "update_link" else "telegram", null
        ).let {
            if (it != null) {
                FileNames.resolveLink(it)
            } else {
                "https://streaming.example"
            }
        }
    }

}
