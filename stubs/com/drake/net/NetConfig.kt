// Stand-in for the Net library (com.drake.net), which no registry here serves: the members the app
// calls, written from its callers. Relative paths resolve against `host`; bodies are cached on disk.
package com.drake.net

import android.content.Context
import okhttp3.OkHttpClient
import java.io.File

object NetConfig {
    /** Prefix of every relative path, e.g. "http://127.0.0.1:8385/apiv4/". */
    @Volatile
    var host: String = ""

    @Volatile
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Folder of the cached response bodies; none before [initialize]. */
    @Volatile
    var cacheDir: File? = null

    fun initialize(host: String = "", context: Context, client: OkHttpClient = OkHttpClient()) {
        this.host = host
        okHttpClient = client
        cacheDir = File(context.cacheDir, "net_cache")
    }
}
