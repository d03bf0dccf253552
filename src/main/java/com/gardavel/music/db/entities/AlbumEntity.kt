/*
 * Room row of the album table, keyed by id; thumbnail, year and song count may stay null.
 */
package com.gardavel.music.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "album")
data class AlbumEntity(
    @PrimaryKey val id: String,
    val title: String,
    val thumbnailUrl: String? = null,
    val year: Int? = null,
    val songCount: Int? = null,
)
