/*
 * A sealed state that screens switch on. Loading and Empty are single objects compared by
 * identity. Success and Error are plain classes with no equals.
 */
package data

/**
 * The one state type of every screen's data: Loading, Success with the data, Error with the message
 * the view model passes, and Empty.
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    class Success<T>(@JvmField val data: T) : Resource<T>()

    class Error(@JvmField val message: String?) : Resource<Nothing>()
}
