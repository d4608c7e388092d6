/*
 * Reads the web screen's two required string arguments, title and link, from a Bundle. If either
 * key is missing or holds null, fromBundle throws IllegalArgumentException naming that argument,
 * and title is checked first.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** WebFragment's arguments: the page title and its link. */
data class WebFragmentArgs(val title: String, val link: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            val link = requireNotNull(bundle.getString("link")) { "Required argument \"link\" is missing" }
            return WebFragmentArgs(title, link)
        }
    }
}
