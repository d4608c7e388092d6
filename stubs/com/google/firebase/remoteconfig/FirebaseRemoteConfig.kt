// Stand-in for Firebase Remote Config (the service is Google's and its artifacts are not served).
// Fetch reads a JSON object of key/value pairs from a source on this machine, named by the system
// property "remoteconfig.url" (default: the content server in stubs/contentserver), honours the
// minimum fetch interval, activates the values, and completes on the main thread.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig internal constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var activated: Map<String, String> = emptyMap()
    /**
     * Fetch time and values live only in memory in this stub, unlike Remote Config, which keeps
     * them on disk across restarts.
     */
    private var lastFetchMillis = 0L
    private var fetchedFrom: String? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task<Void?>().apply { setResult(null) }
    }

    /** Fetches unless the last fetch is younger than the interval, then activates. */
    fun fetchAndActivate(): Task<Boolean> {
        val task = Task<Boolean>()
        Thread {
            try {
                val source = System.getProperty("remoteconfig.url", DEFAULT_URL)
                val age = System.currentTimeMillis() - lastFetchMillis
                // Values of another source are not reused, whatever their age.
                if (fetched == null || source != fetchedFrom || age >= settings.minimumFetchIntervalInSeconds * 1000) {
                    fetched = fetch(source)
                    fetchedFrom = source
                    lastFetchMillis = System.currentTimeMillis()
                }
                val values = fetched!!
                val changed = values != activated
                activated = values
                task.setResult(changed)
            } catch (e: Exception) {
                task.setException(e)
            }
        }.start()
        return task
    }

    fun getString(key: String): String = activated[key] ?: ""

    private fun fetch(source: String): Map<String, String> {
        val connection = URL(source).openConnection() as HttpURLConnection
        try {
            val json = JSONObject(connection.inputStream.bufferedReader().readText())
            return json.keys().asSequence().associateWith { json.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val DEFAULT_URL = "http://127.0.0.1:8385/remote-config"
        val instance = FirebaseRemoteConfig()
    }
}
