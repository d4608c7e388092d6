/*
 * Handles back presses for MainActivity in a fixed order: the drawer layout case first, then the
 * WebView history of the radio or web page, then leaving the app. When neither WebView can go
 * back, the home page needs two presses within two seconds, with a toast in between, while any
 * other page finishes the activity at once.
 */
package app.di

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bratanix.tech.MainActivity
import com.bratanix.tech.R
import com.bratanix.tech.fragments.RadioFragment
import com.bratanix.tech.fragments.WebFragment

class BackPressCallback(
    val activity: MainActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val drawerChild = activity.binding.drawerLayout.f(GravityCompat.START)
        if (drawerChild != null && DrawerLayout.n(drawerChild)) {
            activity.binding.drawerLayout.d()
        } else {
            val navController = activity.navController
            val backStackEntry = navController.g()
            val isRadioPage = backStackEntry == navController.d(R.id.radioNavigation)
            val success = if (isRadioPage) {
                val childNavHostFrag = activity.A().D(activity.binding.fragmentContainer.id)
                if (childNavHostFrag != null) {
                    // The fragment at index 0 must be a RadioFragment, or the cast throws.
                    val fragment = childNavHostFrag.l().c.h()[0] as RadioFragment
                    if (fragment.binding.webView.canGoBack()) {
                        fragment.binding.webView.goBack()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else if (backStackEntry == navController.d(R.id.webNavigation)) {
                val childNavHostFrag = activity.A().D(activity.binding.fragmentContainer.id)
                if (childNavHostFrag != null) {
                    val fragment = childNavHostFrag.l().c.h()[0] as WebFragment
                    if (fragment.binding.webView.canGoBack()) {
                        fragment.binding.webView.goBack()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            // success is true only when a WebView went back, and that press is then fully handled.
            if (!success) {
                if (navController.g() == navController.d(R.id.homeNavigation)) {
                    // Example: a first press at time t stores t. A second press at t+1500 finishes
                    // the activity. A press at t+2500 shows the toast again and stores the new
                    // time instead.
                    if (activity.backPressTime + 2000 > System.currentTimeMillis()) {
                        // Cancels the pending exit toast so it does not stay on screen after
                        // finish().
                        activity.toast?.cancel()
                        activity.finish()
                        return
                    } else {
                        val toast = Toast.makeText(
                            activity,
                            "Press back again to exit",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        activity.toast = toast
                    }
                    activity.backPressTime = System.currentTimeMillis()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
