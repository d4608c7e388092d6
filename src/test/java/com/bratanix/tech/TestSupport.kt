/*
 * Helpers shared by the Robolectric tests: loops that run the main looper while background work
 * finishes, a JUnit rule that starts a local ContentServer and points NetConfig.host and the
 * remoteconfig.url property at it, and a shadow that gives ContextImpl a fixed files folder. The
 * loops exist because results posted to the main thread are delivered only when a test idles the
 * looper, so a test that waits without idling never sees them.
 */
package com.bratanix.tech

import android.os.Looper
import androidx.lifecycle.LiveData
import com.drake.net.NetConfig
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.io.File
import java.nio.file.Paths

/** Waits, running the main looper, until the LiveData holds a value that [done] accepts. */
fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
    // Null means no value seen yet, so a LiveData that holds null is never accepted and ends in
    // AssertionError.
    var last: T? = null
    // observeForever needs no lifecycle owner; the observer is removed before returning so it does
    // not outlive the call.
    val observer = androidx.lifecycle.Observer<T> { last = it }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    while (last.let { it == null || !done(it) } && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    removeObserver(observer)
    // After ten seconds the last value is returned even if done rejects it: with done = { it.size
    // > 2 } and a one-item list still held, that list comes back.
    return last ?: throw AssertionError("no value")
}

/** Runs the main looper until [done] holds or ten seconds pass. */
fun waitFor(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Checked once more, so a condition met right at the deadline counts.
    return done()
}

/** Runs the content stand-in on a free port with the sample data; Net's host points at it. */
class ContentServerRule : ExternalResource() {
    /**
     * Tests may replace it; after() then stops whichever server it names.
     */
    lateinit var server: ContentServer

    override fun before() {
        // Port 0 takes a free port; the data path is resolved against the working directory.
        server = ContentServer(0, Paths.get("../stubs/data")).start()
        NetConfig.host = server.url() + "apiv4/"
        // FirebaseRemoteConfig reads this property on every fetchAndActivate call.
        System.setProperty("remoteconfig.url", server.url() + "remote-config")
    }

    override fun after() = server.stop()
}

/**
 * Robolectric's data folder ends in a random number, which may hold the "999" that Splash's path
 * check refuses; tests that start Splash get a fixed files folder instead.
 */
@Implements(className = "android.app.ContextImpl")
class FixedFilesDir : ShadowContextImpl() {
    @Implementation
    protected fun getFilesDir(): File = File(System.getProperty("java.io.tmpdir"), "rtstv-test/files").apply { mkdirs() }
}

/** Runs the main looper for [ms] milliseconds, for things that should not happen. */
fun idleFor(ms: Long) {
    // Always waits the full ms, since it is used to check that something does not happen.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
