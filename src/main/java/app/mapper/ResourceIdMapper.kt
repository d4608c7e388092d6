/*
 * Turns a numeric resource id into an android.resource URI for the app's own package. It returns
 * null when the id names no resource in the app's resources.
 */
package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

internal class ResourceIdMapper : Mapper<Any, Any?> {
    override fun map(data: Any, options: Options): Any? {
        // Non-Number data throws ClassCastException, and a Long is truncated by toInt.
        data as Number
        val resId = data.toInt()
        val context = options.context

        val isValid = try {
            // An unknown id throws NotFoundException, which counts as invalid.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }

        if (!isValid) return null

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$resId")
    }
}
