/*
 * A playlist row plus its song count, read from an extra songCount column of the query.
 */
package com.gardavel.music.db.entities

import androidx.room.Embedded

data class Playlist(
    @Embedded val playlist: PlaylistEntity,
    val songCount: Int,
)
