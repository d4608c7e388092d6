// Stand-in for the Play services Task that Firebase returns (see FirebaseRemoteConfig.kt).
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

/** Completes once; listeners run on the main thread, also those added after completion. */
class Task<T> {
    private val listeners = mutableListOf<OnCompleteListener<T>>()
    private var complete = false
    /**
     * result reads null before completion or after failure here, while Play services' getResult()
     * throws in both cases.
     */
    var result: T? = null
        private set
    var exception: Exception? = null
        private set

    @Synchronized
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        if (complete) post(listener) else listeners += listener
        return this
    }

    @Synchronized
    fun setResult(value: T?) = finish(value, null)

    @Synchronized
    fun setException(error: Exception) = finish(null, error)

    private fun finish(value: T?, error: Exception?) {
        if (complete) return
        complete = true
        result = value
        exception = error
        listeners.forEach { post(it) }
        listeners.clear()
    }

    private fun post(listener: OnCompleteListener<T>) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
    }
}
