/*
 * Room database with a single Channel table at schema version 3. The two migrations cancel each
 * other out: 1→2 creates a cache table keyed by query, and 2→3 drops it again, so a database
 * upgraded from version 1 ends with no cache table.
 */
package com.bratanix.tech.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bratanix.tech.models.Channel
import dao.ChannelDao

@Database(entities = [Channel::class], version = 3)
abstract class MyDatabase : RoomDatabase() {
    abstract fun getChannelDao(): ChannelDao

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) =
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`query` TEXT NOT NULL,`data` TEXT NOT NULL, PRIMARY KEY(`query`))")
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) =
                db.execSQL("DROP TABLE `cache`")
        }
    }
}
