/*
 * Declares the Room queries that MusicDao calls. The song, songs, events and playlist reads return
 * Flows that emit again when their tables change. The remaining methods are blocking one-shot
 * reads and writes.
 */
package com.gardavel.music.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.gardavel.music.db.entities.AlbumEntity
import com.gardavel.music.db.entities.ArtistSongLink
import com.gardavel.music.db.entities.EventEntity
import com.gardavel.music.db.entities.EventEntry
import com.gardavel.music.db.entities.Playlist
import com.gardavel.music.db.entities.PlaylistEntity
import com.gardavel.music.db.entities.PlaylistSongMap
import com.gardavel.music.db.entities.PlaybackRecord
import com.gardavel.music.db.entities.Song
import com.gardavel.music.db.entities.SongArtist
import kotlinx.coroutines.flow.Flow

/**
 * The Room queries behind [MusicDao].
 */
@Dao
interface DatabaseDao {
    @Transaction
    @Query("SELECT * FROM song WHERE id = :id")
    fun song(id: String): Flow<Song?>

    @Transaction
    @Query("SELECT * FROM song ORDER BY rowid")
    fun songs(): Flow<List<Song>>

    @Transaction
    @Query("SELECT * FROM event ORDER BY timestamp DESC")
    fun events(): Flow<List<EventEntry>>

    @Insert
    fun insert(event: EventEntity)

    /**
     * songCount comes from a subquery per playlist; for example, three map rows for the id give a
     * songCount of 3.
     */
    @Query(
        "SELECT playlist.*, (SELECT COUNT(*) FROM playlist_song_map WHERE playlistId = playlist.id) AS songCount " +
            "FROM playlist WHERE id = :id"
    )
    fun playlist(id: String): Flow<Playlist?>

    /**
     * Gives the next free position: positions 0 to 4 give 5, and an empty playlist gives 0 because
     * MAX is null there.
     */
    @Query("SELECT COALESCE(MAX(position) + 1, 0) FROM playlist_song_map WHERE playlistId = :playlistId")
    fun nextPlaylistPosition(playlistId: String): Int

    @Upsert
    fun upsert(song: PlaybackRecord)

    /**
     * IGNORE leaves an existing row with the same key untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIfAbsent(song: PlaybackRecord)

    @Upsert
    fun upsert(album: AlbumEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(playlist: PlaylistEntity)

    /**
     * MusicDao.insert deletes a song's artists before inserting the new list, so old artists do
     * not remain.
     */
    @Query("DELETE FROM song_artist WHERE songId = :songId")
    fun deleteArtists(songId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArtists(artists: List<SongArtist>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLink(link: ArtistSongLink)

    /**
     * REPLACE overwrites a row whose key matches, so adding the same key again does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlaylistSongs(maps: List<PlaylistSongMap>)
}
