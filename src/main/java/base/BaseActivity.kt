package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bratanix.tech.App

/** An activity whose viewModels() are built by [ViewModelFactory]. */
open class BaseActivity : AppCompatActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(application as App, this, intent?.extras)
}
