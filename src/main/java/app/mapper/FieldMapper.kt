package app.mapper

import ec.q_2
import request.Options

class FieldMapper: Mapper<Any, Any?> {
    override fun map(data: Any, options: Options): Any? {
        // data must be a q_2. Its i value is returned as-is.
        val uriValue = (data as q_2).i

        return uriValue
    }
}
