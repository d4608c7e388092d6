/*
 * Tests ViewModelMain's categories. The first load comes from the content server. After the server
 * stops, a second getCats first shows the cached Success with both categories, then an Error with
 * the text from errorMessage.
 */
package com.bratanix.tech

import app.ads.AdsManager
import com.bratanix.tech.viewmodels.ViewModelMain
import com.google.gson.Gson
import data.Resource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val content = ContentServerRule()

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun categoriesComeFromTheServerThenFromTheCache() {
        val viewModel = ViewModelMain(app.preferences, AdsManager(app, app.preferences, Gson()))
        val cats = viewModel.cats.await { it is Resource.Success }
        assertEquals(listOf("News", "Sports"), (cats as Resource.Success).data.map { it.title })

        // With the server gone, the cached copy still shows before the failure.
        content.server.stop()
        viewModel.getCats()
        val seen = mutableListOf<Resource<*>>()
        // observeForever delivers the current value at once and then each later one. A cached
        // Success set before this line is still recorded.
        viewModel.cats.observeForever { seen += it }
        viewModel.cats.await { it is Resource.Error }
        assertEquals(2, (seen.first { it is Resource.Success } as Resource.Success).data.let { (it as List<*>).size })
        // classifyError puts this failure in neither 0 nor 1, so errorMessage gives the generic
        // text.
        assertEquals("Unexpected error", (viewModel.cats.value as Resource.Error).message)
    }
}
