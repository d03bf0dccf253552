package com.gardavel.music.db.entities

import androidx.room.Entity

/**
 * Links a stored song to its album.
 */
@Entity(tableName = "song_album_map", primaryKeys = ["songId", "albumId"])
data class ArtistSongLink(
    val songId: String,
    val albumId: String,
    val index: Int,
)
