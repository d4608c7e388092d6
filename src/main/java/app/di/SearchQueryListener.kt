/*
 * Forwards each non-blank search text change to the SearchFragment in the nav host. Returning
 * false from submit leaves it to the SearchView's default handling.
 */
package app.di

import androidx.appcompat.widget.SearchView
import com.bratanix.tech.MainActivity
import com.bratanix.tech.fragments.SearchFragment

class SearchQueryListener(
    val activity: MainActivity
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        if (!newText.isNullOrBlank()) {
            val fragment = activity.navHostFragment
            val fragmentList = fragment.childFragmentManager.fragments
            // The safe cast yields null when the list is empty or its first fragment is another
            // type, and the text is then dropped.
            val searchFragment = fragmentList.firstOrNull() as? SearchFragment
            if (searchFragment != null) {
                searchFragment.viewModel.search(newText)
            }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
}
