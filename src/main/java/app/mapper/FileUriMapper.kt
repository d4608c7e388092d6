/*
 * Type 0 turns a file or scheme-less Uri holding an absolute path into a File, returning null for
 * asset URIs and everything else. Any other type parses String data into a Uri.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

internal class FileUriMapper(
    val type: Int,
) : Mapper<Any, Any?> {
    override fun map(data: Any, options: Options): Any? {
        when (type) {
            0 -> {
                val uri = data as Uri

                // Ignore 'file:///android_asset/...' URIs.
                if (uri.scheme == ContentResolver.SCHEME_FILE &&
                    uri.pathSegments.firstOrNull() == "android_asset"
                ) return null

                // Ignore non-file URIs.
                if ((uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                    uri.path?.getOrNull(0) == '/' &&
                    uri.pathSegments.firstOrNull() != null
                ) {
                    // Strip the scheme from the uri if it's 'file'.
                    return if (uri.scheme != null) {
                        File(uri.buildUpon().scheme(null).build().toString())
                    } else {
                        File(uri.toString())
                    }
                }
                return null
            }

            else -> {
                // Data that is not a String throws ClassCastException.
                return Uri.parse(data as String)
            }
        }
    }
}
