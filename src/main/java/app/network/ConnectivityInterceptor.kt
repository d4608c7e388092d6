/*
 * OkHttp interceptor that checks the device's active network before each request and throws
 * NoInternetException instead of sending the request when the device is offline.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null network, or one that is neither connected nor connecting, aborts the call here.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            throw NoInternetException()
        }
        return chain.proceed(chain.request())
    }
}
