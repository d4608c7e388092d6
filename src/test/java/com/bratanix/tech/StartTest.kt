/*
 * Starts whichever activity the manifest marks as launcher, follows the intent it fires into
 * MainActivity and checks the category titles its list shows, printing each step. The launcher is
 * looked up through the package manager rather than named, so the test follows the manifest if the
 * launcher changes.
 */
package com.bratanix.tech

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import adapters.CatsAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start, as the README's start command runs it: the manifest's launcher under
 * Robolectric against the content stand-in, printing what the screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedFilesDir::class])
class StartTest {
    @get:Rule
    val content = ContentServerRule()

    @Test
    fun theLauncherOpensMainActivityWhichShowsTheCategories() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        println("Content server: ${content.server.url()}")
        println("Launcher: $launcher")
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        println("Splash shows: ${splash.findViewById<TextView>(R.id.version_txt)!!.text}")

        // The wait's result is not asserted; if nothing starts, nextStartedActivity gives null and
        // the next line fails on it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        println("Splash opens: ${next.component!!.className}")
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Built with the started intent, so MainActivity gets whatever extras Splash put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)!!
        // A missing adapter counts as zero items, so the wait also covers an adapter that is set
        // later.
        waitFor { (recycler.adapter?.itemCount ?: 0) > 0 }
        val titles = (recycler.adapter as CatsAdapter).currentList.map { it.title }
        println("MainActivity: toolbar \"${main.supportActionBar!!.title}\", Home shows categories $titles")
        // The titles come from the sample data that ContentServerRule serves from ../stubs/data.
        assertEquals(listOf("News", "Sports"), titles)
    }
}
