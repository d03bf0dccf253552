package com.gardavel.music.db

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.gardavel.music.db.entities.AlbumEntity
import com.gardavel.music.db.entities.EventEntity
import com.gardavel.music.db.entities.EventEntry
import com.gardavel.music.db.entities.Playlist
import com.gardavel.music.db.entities.PlaylistEntity
import com.gardavel.music.db.entities.PlaylistSongMap
import com.gardavel.music.db.entities.PlaybackRecord
import com.gardavel.music.db.entities.Song
import com.gardavel.music.db.entities.SongArtist
import com.gardavel.music.models.Track
import kotlinx.coroutines.flow.Flow

/**
 * The app's handle on its database. [query] runs a block of writes in one transaction: on the
 * calling thread, or on the database's query executor when called from the main thread.
 */
class MusicDao(private val db: MusicDatabase) {
    @JvmField
    val database: DatabaseDao = db.dao()

    fun query(block: MusicDao.() -> Any?) {
        val transaction = Runnable { db.runInTransaction(Runnable { block(this) }) }
        if (Looper.myLooper() == Looper.getMainLooper()) db.queryExecutor.execute(transaction) else transaction.run()
    }

    fun song(id: String): Flow<Song?> = database.song(id)

    fun playlist(id: String): Flow<Playlist?> = database.playlist(id)

    /** Every stored song, in the order they were stored. */
    fun songs(): Flow<List<Song>> = database.songs()

    /** Every recorded play, newest first. */
    fun events(): Flow<List<EventEntry>> = database.events()

    fun insert(event: EventEntity) = database.insert(event)

    fun insert(playlist: PlaylistEntity) = database.insert(playlist)

    /** Stores the track's song row and its artists, replacing what was stored for that id. */
    fun insert(track: Track) = db.runInTransaction(Runnable {
        database.upsert(
            PlaybackRecord(
                id = track.id,
                title = track.title,
                duration = track.duration,
                thumbnailUrl = track.artwork,
                albumId = track.album?.id,
                albumName = track.album?.title,
            )
        )
        database.deleteArtists(track.id)
        database.insertArtists(track.artists.mapIndexed { index, artist -> SongArtist(track.id, index, artist.id, artist.name) })
    })

    /** Stores a placeholder row for a song known only by its id; an existing row stays. */
    fun insertDefaultSong(id: String) =
        database.insertIfAbsent(PlaybackRecord(id = id, title = "酷我音乐 - $id", duration = -1, thumbnailUrl = null, albumName = null))

    fun insertRecord(record: PlaybackRecord) = database.upsert(record)

    fun insertAlbum(album: AlbumEntity) = database.upsert(album)

    /** Appends the songs to the end of the playlist, in the given order. */
    fun addSongsToPlaylist(playlist: Playlist, songIds: List<String>) = db.runInTransaction(Runnable {
        val start = database.nextPlaylistPosition(playlist.playlist.id)
        database.insertPlaylistSongs(songIds.mapIndexed { index, songId -> PlaylistSongMap(playlist.playlist.id, start + index, songId) })
    })

    companion object {
        @JvmStatic
        fun create(context: Context): MusicDao =
            MusicDao(Room.databaseBuilder(context, MusicDatabase::class.java, "song.db").build())
    }
}
