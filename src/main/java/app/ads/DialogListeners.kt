/*
 * Holds two dialog button listeners. One finishes every activity in the task and then ends the
 * process with status 0. The other runs the action it was built with.
 */
package app.ads

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.bratanix.tech.models.Channel
import kotlin.system.exitProcess

/** The detected-app dialog's Exit: ends every activity of the task, then the process. */
class ExitClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finishAffinity()
        exitProcess(0)
    }
}

/** The favourite dialog's OK: runs the channel's add or remove action. */
class FavoriteClickListener(
    val context: FragmentActivity,
    val channel: Channel,
    private val action: () -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The button index in which is ignored, so every button bound to this listener runs the
        // same action.
        action()
    }
}
