/*
 * Ties the search menu item's expand and collapse to the activity's navController. Both callbacks
 * return true, so the item is allowed to expand and collapse.
 */
package app.di

import android.view.MenuItem
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R

class SearchActionListener(
    val activity: MainActivity
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        activity.navController.l(R.id.searchNavigation, null, null)
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        val navController = activity.navController
        val backStackEntry = navController.g()
        // o() is called only when g() matches searchNavigation, so collapsing elsewhere leaves
        // navigation alone.
        if (backStackEntry == navController.d(R.id.searchNavigation)) {
            navController.o()
        }
        return true
    }
}
