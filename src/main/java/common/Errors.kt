/*
 * Turns a failure into the text a screen shows. A Throwable that is not an Exception fails the
 * cast and gets the generic text.
 */
package common

import app.ads.classifyError

/** The text of a failed fetch, as classifyError sorts the failure. */
fun Throwable.errorMessage(): String = when ((this as? Exception)?.classifyError()) {
    0 -> "No internet connection"
    1 -> "Connection error"
    else -> "Unexpected error"
}
