/*
 * Supplies ViewModelFactory as the default factory, with this fragment's arguments as the
 * saved-state defaults. requireActivity throws IllegalStateException if the factory is requested
 * before the fragment is attached.
 */
package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bratanix.tech.App

/** A fragment whose viewModels() are built by [ViewModelFactory] with its arguments. */
open class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(requireActivity().application as App, this, arguments)
}
