/*
 * Room queries for the favourites table. getFavourites is LiveData, so observers get the list
 * again, newest id first, every time add or remove changes the table.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanix.tech.models.Channel

/**
 * The favourites: every stored Channel row is a favourite.
 */
@Dao
interface ChannelDao {
    @Query("SELECT * FROM Channel ORDER BY id DESC")
    fun getFavourites(): LiveData<List<Channel>>

    /**
     * Adding a row whose primary key is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(channel: Channel)

    /**
     * Removes by slug, so every row with that slug goes, not just one.
     */
    @Query("DELETE FROM Channel WHERE slug = :slug")
    suspend fun remove(slug: String)
}
