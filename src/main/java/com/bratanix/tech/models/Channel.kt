/*
 * Room entity for a channel, keyed by a nullable id.
 */
package com.bratanix.tech.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Channel(
    @PrimaryKey
    val id: Int? = null,
    val title: String,
    val image: String,
    val slug: String,
    val formats: String
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isFav=false
}
