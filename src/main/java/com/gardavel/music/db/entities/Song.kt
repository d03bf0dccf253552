/*
 * A stored song row plus its artist credits, which Room loads from song_artist rows whose songId
 * equals the song's id.
 */
package com.gardavel.music.db.entities

import androidx.room.Embedded
import androidx.room.Relation

data class Song(
    @Embedded val song: PlaybackRecord,
    @Relation(parentColumn = "id", entityColumn = "songId")
    val artists: List<SongArtist>,
)
