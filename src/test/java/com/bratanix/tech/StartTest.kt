package com.bratanix.tech

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Runs the main looper until [done] holds or ten seconds pass. */
fun waitFor(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return done()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedFilesDir::class])
class StartTest {
    @get:Rule
    val content = ContentServerRule()

    @Test
    fun splashOpensMainActivityWhichShowsTheCategories() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertNotNull(intent)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rtstv", Context.MODE_PRIVATE)
        assertNotNull(prefs.getString("ass", null))

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)!!
        waitFor { (recycler.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, recycler.adapter!!.itemCount)
    }
}
