// Stand-in for the Net library's request functions (see NetConfig.kt).
package com.drake.net

import com.drake.net.request.UrlRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.lang.reflect.Type

/** GETs [path] (relative to NetConfig.host) and parses the body with Gson into [M]. */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = fetch(path, object : TypeToken<M>() {}.type, block)

fun <M> CoroutineScope.fetch(path: String, type: Type, block: (UrlRequest.() -> Unit)?): Deferred<M> =
    async(Dispatchers.IO) {
        val request = UrlRequest(path)
        block?.invoke(request)
        Gson().fromJson<M>(request.execute(), type) ?: throw IllegalStateException("Empty body")
    }
