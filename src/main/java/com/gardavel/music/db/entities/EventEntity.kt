package com.gardavel.music.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One play of a song.
 */
@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val songId: String,
    val timestamp: Long,
)
