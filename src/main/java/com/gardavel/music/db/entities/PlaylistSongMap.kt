/*
 * Places one song at one position of a playlist; each (playlistId, position) pair holds exactly
 * one song.
 */
package com.gardavel.music.db.entities

import androidx.room.Entity

@Entity(tableName = "playlist_song_map", primaryKeys = ["playlistId", "position"])
data class PlaylistSongMap(
    val playlistId: String,
    val position: Int,
    val songId: String,
)
