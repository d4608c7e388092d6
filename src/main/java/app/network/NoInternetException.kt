/*
 * IOException subtype thrown when no network is available for a request.
 */
package app.network

import java.io.IOException

class NoInternetException: IOException("No internet connection!")
