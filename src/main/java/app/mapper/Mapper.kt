/*
 * Converts one form of Coil request data into another, given the request's options.
 */
package app.mapper

import coil.request.Options

interface Mapper<T, out V> {
    fun map(data: T, options: Options): V
}
