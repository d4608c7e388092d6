/*
 * Maps Coil request data according to a fixed type. Type 0 wraps a ByteArray in a ByteBuffer. Any
 * other type rewrites a name-based android.resource URI into the id-based form, returning null for
 * data not of that form.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.nio.ByteBuffer

internal class BufferOrResourceMapper(
    val type: Int,
) : Mapper<Any, Any?> {
    override fun map(data: Any, options: Options): Any? {
        when (type) {
            // Data that is not a ByteArray throws ClassCastException. The buffer shares the
            // array's storage.
            0 -> return ByteBuffer.wrap(data as ByteArray)

            else -> {
                val uri = data as Uri
                if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    // Ensure the data is a valid android.resource URI.
                    val authority = uri.authority
                    if (authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                        return null
                    }

                    // Create an updated data URI with an integer resource ID.
                    val packageName = authority ?: ""
                    // An uninstalled package throws NameNotFoundException here.
                    val resources = options.context.packageManager.getResourcesForApplication(packageName)
                    val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                    // An unknown name throws IllegalStateException instead of returning null.
                    check(resId != 0) { "Invalid android.resource URI: $uri" }
                    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
                }

                return null
            }
        }
    }
}
