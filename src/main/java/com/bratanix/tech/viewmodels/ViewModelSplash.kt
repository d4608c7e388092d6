/*
 * Loads the app data from "app.txt", network first with the cache as fallback. It stores several
 * of the fields in SharedPreferences, each passed through encodeBase64, and then publishes
 * Success. Any failure is printed and published as Error.
 */
package com.bratanix.tech.viewmodels

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.bratanix.tech.models.AppData
import app.ads.encodeBase64
import common.errorMessage
import data.Resource

class ViewModelSplash(val preferences: SharedPreferences, val gson: Gson) : ViewModel() {

    /**
     * It starts as Loading, so observers see Loading before fetchData is called.
     */
    val dataResult = MutableLiveData<Resource<AppData>>(Resource.Loading)

    fun fetchData() {
        scopeNetLife {
            // This is set again for a retry after an Error.
            dataResult.value = Resource.Loading
            val data = Get<AppData>("app.txt") { setCacheMode(CacheMode.REQUEST_THEN_READ) }.await()
            val ads = data.ads

            // Copy with both ads switched off; the stored value below is the unchanged one.
            ads.copy(
                start = ads.start.copy(enabled = false),
                unity = ads.unity.copy(enabled = false)
            )

            // edit applies the changes to memory before Success is posted, so readers of these
            // preferences already see the new values.
            preferences.edit {

                // The ads section is stored as its Gson JSON.
                putString("ass", encodeBase64(gson.toJson(ads)))
                // A message URL is appended after "*": message "Hi" with URL "u" stores "Hi*u",
                // and without a URL only "Hi" is stored.
                putString("message", encodeBase64(data.message + (data.message_url?.let { "*$it" } ?: "")))
                putString("update_link", encodeBase64(data.update_web))
                putString("more_apps", encodeBase64(data.more_apps))
                putString("telegram", encodeBase64(data.telegram))
            }
            dataResult.value = Resource.Success(data)
        }.catch {
            it.printStackTrace()
            dataResult.value = Resource.Error(it.errorMessage())
        }
    }

}
