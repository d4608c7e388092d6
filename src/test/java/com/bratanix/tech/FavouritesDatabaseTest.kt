/*
 * Runs the two Room migrations by hand on the app's open database. It then checks sqlite_master: 1
 * to 2 creates a table named cache, and 2 to 3 drops it.
 */
package com.bratanix.tech

import com.bratanix.tech.di.MyDatabase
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
    fun migrationsCreateThenDropTheCacheTable() {
        val db = app.database.openHelper.writableDatabase
        // count is 1 only when a table with exactly that name exists. use closes the cursor.
        fun hasCache() = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'cache'").use { it.count == 1 }
        MyDatabase.MIGRATION_1_2.migrate(db)
        assertTrue(hasCache())
        MyDatabase.MIGRATION_2_3.migrate(db)
        assertFalse(hasCache())
    }
}
