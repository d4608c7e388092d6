/*
 * Holds one untyped target and uses it in two ways. b forwards its arguments to the target cast as
 * u6_2. readMap queries through the target cast as h4_2 and collects the first two columns of each
 * row into a map. A target of the wrong type for the method called throws ClassCastException.
 */
package app.viewmodel

import ha.b_2
import o6.h4_2
import s6.u6_2
import s6.y2_2

open class CursorMapReader : y2_2 {
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * The int argument is ignored, and target stays null until setTarget is called.
     */
    constructor(@Suppress("UNUSED_PARAMETER") type: Int) : super()

    fun setTarget(target: b_2) {
        this.target = target
    }

    override fun b(
        message: String?,
        code: Int,
        error: Throwable?,
        data: ByteArray?,
        extras: Map<*, *>?,
    ) {
        (target as u6_2).l(message, code, error, data, extras)
    }

    fun readMap(): Any {
        val source = target as h4_2
        // A null query result yields an empty map.
        val targetMAP = source.a.query(
            source.b,
            h4_2.i,
            null,
            null,
            null,
        ) ?: return emptyMap<Any, Any>()

        // use closes the result on every return path, including the early empty return.
        targetMAP.use {
            val size = it.count
            if (size == 0) {
                return emptyMap<Any, Any>()
            }

            // Compact map for small results, hash map for large ones.
            val result: MutableMap<String?, String?> = if (size <= 256) {
                o.a_2(size)
            } else {
                // A capacity of size with load factor 1 lets all rows fit without a resize.
                HashMap(size, 1f)
            }

            while (it.moveToNext()) {
                // For a duplicate key, the last row's value wins.
                result[it.getString(0)] = it.getString(1)
            }
            return result
        }
    }
}
