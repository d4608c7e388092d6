/*
 * Supplies ViewModelFactory as the default factory, built from the App instance, this activity as
 * saved-state owner and the intent's extras. The App cast fails unless the application class is
 * App, and each read of the getter builds a new factory.
 */
package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bratanix.tech.App

/** An activity whose viewModels() are built by [ViewModelFactory]. */
open class BaseActivity(@LayoutRes layout: Int = 0) : AppCompatActivity(layout) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(application as App, this, intent?.extras)
}
