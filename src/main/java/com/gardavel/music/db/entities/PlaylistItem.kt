package com.gardavel.music.db.entities

import androidx.room.Embedded

/**
 * An album as a list of songs.
 */
data class PlaylistItem(
    @Embedded val album: AlbumEntity?,
)
