package com.gardavel.music.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored song row.
 */
@Entity(tableName = "song")
data class PlaybackRecord(
    @PrimaryKey val id: String,
    val title: String,
    val duration: Int,
    val thumbnailUrl: String?,
    val albumId: String? = null,
    val albumName: String?,
    val liked: Boolean = false,
    val totalPlayTime: Long = 0,
    val inLibrary: Long? = null,
)
