/*
 * A hand-written NavDirections for the home-to-channels action. The category goes into a Bundle
 * under the key "cat", and a new Bundle is built on every read of arguments.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bratanix.tech.R

/** Home to the channels screen of the category [cat]. */
data class CatDirections(val cat: String) : NavDirections {
    override val actionId: Int = R.id.action_home_to_channels

    override val arguments: Bundle
        get() = Bundle().apply { putString("cat", cat) }
}
