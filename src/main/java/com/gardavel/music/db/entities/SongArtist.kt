package com.gardavel.music.db.entities

import androidx.room.Entity

/**
 * An artist credited on a stored song, in credit order.
 */
@Entity(tableName = "song_artist", primaryKeys = ["songId", "position"])
data class SongArtist(
    val songId: String,
    val position: Int,
    val artistId: String?,
    val name: String,
)
