/*
 * Room database over seven entity tables at schema version 1, with no schema file exported.
 * Callers reach every table through the single abstract accessor, whose implementation Room
 * generates.
 */
package com.gardavel.music.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.gardavel.music.db.entities.AlbumEntity
import com.gardavel.music.db.entities.ArtistSongLink
import com.gardavel.music.db.entities.EventEntity
import com.gardavel.music.db.entities.PlaylistEntity
import com.gardavel.music.db.entities.PlaylistSongMap
import com.gardavel.music.db.entities.PlaybackRecord
import com.gardavel.music.db.entities.SongArtist

/**
 * Room compares the stored schema with these entities. Changing a column without raising the
 * version makes Room fail when it opens an existing database.
 */
@Database(
    entities = [
        PlaybackRecord::class,
        SongArtist::class,
        AlbumEntity::class,
        ArtistSongLink::class,
        PlaylistEntity::class,
        PlaylistSongMap::class,
        EventEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun dao(): DatabaseDao
}
