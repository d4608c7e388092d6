/*
 * Robolectric tests of the channel lists in MainActivity, fed by the content server. They cover
 * opening a category, live events, the refresh spinner, adding and removing favourites by long
 * press, the error view with retry, and search. titles waits until ChannelsAdapter holds a given
 * number of items. item lays the list out so that a position has a view to click. Long presses
 * open a confirm dialog, and each test presses its positive button.
 */
package com.bratanix.tech

import adapters.ChannelsAdapter
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bratanix.tech.fragments.ChannelsFragment
import com.drake.net.NetConfig
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    @get:Rule
    val content = ContentServerRule()

    /**
     * A getter, so each read returns the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.list(): RecyclerView = findViewById(R.id.recycler)!!

    /**
     * The result of waitFor is ignored. On timeout the current titles are still returned, and the
     * caller's assertEquals shows what was there.
     */
    private fun MainActivity.titles(count: Int): List<String> {
        waitFor { (list().adapter as? ChannelsAdapter)?.currentList?.size == count }
        return (list().adapter as ChannelsAdapter).currentList.map { it.title }
    }

    /**
     * A 1080 by 1920 layout gives the visible positions view holders. A position that is not laid
     * out gives null, and the !! throws.
     */
    private fun MainActivity.item(position: Int): View {
        list().measure(0, 0)
        list().layout(0, 0, 1080, 1920)
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits for the two home categories and taps the first, which these tests expect to be News.
     */
    private fun MainActivity.openNews() {
        waitFor { (list().adapter?.itemCount ?: 0) == 2 }
        item(0).performClick()
        idleFor(50)
    }

    @Test
    fun aCategoryListsItsChannelsAndATapPlaysOrOffersTheLinks() {
        val main = launch()
        main.openNews()
        assertEquals(R.id.channelsFragment, main.navController.currentDestination!!.id)
        assertEquals("News", main.supportActionBar!!.title)
        assertEquals(listOf("News 24", "World News"), main.titles(2))

        // News 24 has one link, so the tap starts PlayerActivity with its slug as query and format
        // -1. World News offers two links, so its tap opens a chooser instead.
        main.item(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("news-24", intent.getStringExtra("query"))
        assertEquals(-1, intent.getIntExtra("format", 0))

        main.item(1).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, chooser.listView.adapter.count)
    }

    @Test
    fun liveEventsListsItsChannels() {
        val main = launch()
        main.binding.bottomNav.selectedItemId = R.id.navigation_live_events
        idleFor(50)
        assertEquals(listOf("Final Match"), main.titles(1))
    }

    /**
     * Sets channelsResult directly to test the fragment's observer: Loading turns the spinner on,
     * and Empty must turn it off.
     */
    @Test
    fun anEmptyResultStopsTheRefreshSpinner() {
        val main = launch()
        main.openNews()
        val fragment = main.navHostFragment.childFragmentManager.primaryNavigationFragment as ChannelsFragment
        fragment.viewModel.channelsResult.value = data.Resource.Loading
        assertTrue(fragment.binding.swiperefresh.isRefreshing)
        fragment.viewModel.channelsResult.value = data.Resource.Empty
        assertFalse(fragment.binding.swiperefresh.isRefreshing)
    }

    @Test
    fun aLongPressAddsAFavouriteThatFavouritesList() {
        val main = launch()
        main.openNews()
        main.titles(2)
        main.item(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.item(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gives the two Room inserts time to finish before switching to Favourites.
        idleFor(200)

        main.binding.bottomNav.selectedItemId = R.id.favouriteFragment
        idleFor(50)
        // Highest id first: World News is 12, News 24 is 11.
        assertEquals(listOf("World News", "News 24"), main.titles(2))

        // In Favourites a long press removes.
        main.item(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("News 24"), main.titles(1))
    }

    @Test
    fun withTheServerDownTheErrorShowsAndRetryRecovers() {
        // The first load fails with the server stopped. The new server has a new URL, so Net's
        // host is pointed at it before retry.
        content.server.stop()
        val main = launch()
        val error = main.findViewById<View>(R.id.error_layout)!!
        assertTrue(waitFor { error.isVisible })

        content.server = ContentServer(0, Paths.get("../stubs/data")).start()
        NetConfig.host = content.server.url() + "apiv4/"
        main.findViewById<View>(R.id.retry_btn)!!.performClick()
        assertTrue(waitFor { main.list().adapter?.itemCount == 2 })
        assertTrue(!error.isVisible)
    }

    @Test
    fun aSubmittedQueryShowsItsResultsAndALongPressAddsAFavourite() {
        val main = launch()
        val menu = shadowOf(main).optionsMenu
        val search = menu.findItem(R.id.search_item)
        search.expandActionView()
        val view = search.actionView as androidx.appcompat.widget.SearchView
        // A blank query must not leave home. "news" opens the search screen with both results.
        view.setQuery("   ", true)
        assertEquals(R.id.navigation_home, main.navController.currentDestination!!.id)

        view.setQuery("news", true)
        assertEquals(R.id.searchFragment, main.navController.currentDestination!!.id)
        assertEquals(listOf("News 24", "World News"), main.titles(2))

        main.item(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(200)

        // Not submitted, so the empty list must come from the text change alone.
        view.setQuery("nothing like this", false)
        assertEquals(emptyList<String>(), main.titles(0))

        main.binding.bottomNav.selectedItemId = R.id.favouriteFragment
        idleFor(50)
        assertEquals(listOf("News 24"), main.titles(1))
    }
}
