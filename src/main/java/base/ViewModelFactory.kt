/*
 * Maps each requested view-model class to one constructor call wired to the app's shared ad
 * manager, preferences, channel DAO, HTTP client or Gson. Only ChannelsViewModel and
 * ViewModelPlayer receive the SavedStateHandle, so only they can read the screen's arguments. Any
 * other class throws IllegalArgumentException.
 */
package base

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.bratanix.tech.App
import com.bratanix.tech.viewmodels.ChannelsViewModel
import com.bratanix.tech.viewmodels.ViewModelFavourite
import com.bratanix.tech.viewmodels.ViewModelMain
import com.bratanix.tech.viewmodels.ViewModelPlayer
import com.bratanix.tech.viewmodels.ViewModelSearch
import com.bratanix.tech.viewmodels.ViewModelSplash

/**
 * Builds the six view models from what App holds; the SavedStateHandle carries the screen's
 * arguments (the intent's extras or the fragment's arguments).
 */
class ViewModelFactory(private val app: App, owner: SavedStateRegistryOwner, args: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, args) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        when (modelClass) {
            // Each branch builds an instance of the very class it matched, which is why the cast
            // to T at the end always holds.
            ChannelsViewModel::class.java -> ChannelsViewModel(handle, app.adsManager, app.database.getChannelDao())
            ViewModelFavourite::class.java -> ViewModelFavourite(app.database.getChannelDao())
            ViewModelMain::class.java -> ViewModelMain(app.preferences, app.adsManager)
            ViewModelPlayer::class.java -> ViewModelPlayer(handle, app.adsManager, app.preferences, app.okHttpClient)
            ViewModelSearch::class.java -> ViewModelSearch(app.database.getChannelDao())
            ViewModelSplash::class.java -> ViewModelSplash(app.preferences, app.gson)
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
}
