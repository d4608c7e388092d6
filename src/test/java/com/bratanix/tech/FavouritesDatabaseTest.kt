package com.bratanix.tech

import com.bratanix.tech.di.MyDatabase
import com.bratanix.tech.models.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavouritesDatabaseTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun favouritesAreListedHighestIdFirstAndRemovedBySlug() = runBlocking {
        val dao = app.database.getCacheDao()
        dao.add(Channel(3, "News", "n.png", "news", ""))
        dao.add(Channel(7, "Sports", "s.png", "sports", "a:b"))
        assertEquals(listOf("sports", "news"), dao.getFavourites().await { it.size == 2 }.map { it.slug })

        dao.remove("sports")
        assertEquals(listOf("news"), dao.getFavourites().await { it.size == 1 }.map { it.slug })
    }

    @Test
    fun migrationsCreateThenDropTheCacheTable() {
        val db = app.database.openHelper.writableDatabase
        fun hasCache() = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'cache'").use { it.count == 1 }
        MyDatabase.MIGRATION_1_2.migrate(db)
        assertTrue(hasCache())
        MyDatabase.MIGRATION_2_3.migrate(db)
        assertFalse(hasCache())
    }
}
