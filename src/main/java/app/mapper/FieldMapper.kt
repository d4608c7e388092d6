package app.mapper

import okhttp3.HttpUrl
import coil.request.Options

class FieldMapper: Mapper<Any, Any?> {
    override fun map(data: Any, options: Options): Any? {
        // data must be an HttpUrl. Its text is returned.
        val uriValue = (data as HttpUrl).toString()

        return uriValue
    }
}
