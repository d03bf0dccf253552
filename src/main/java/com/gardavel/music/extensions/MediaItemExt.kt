package com.gardavel.music.extensions

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.gardavel.music.db.entities.Song
import com.gardavel.music.models.Track

/**
 * The media id, the URI and the cache key are all the song id: the player's data source resolves
 * the id to a play URL when it opens the item. The Track itself rides along as the tag.
 */
fun Track.toMediaItem(): MediaItem =
    MediaItem.Builder()
        .setMediaId(id)
        .setUri(id)
        .setCustomCacheKey(id)
        .setTag(this)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(artists.joinToString { it.name })
                .setAlbumTitle(album?.title)
                .setArtworkUri(artwork?.let { Uri.parse(it) })
                .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
                .build()
        )
        .build()

fun Song.toMediaItem(): MediaItem =
    Track(
        id = song.id,
        title = song.title,
        artists = artists.map { Track.Artist(null, it.name) },
        duration = song.duration,
        artwork = song.thumbnailUrl,
        album = song.albumId?.let { Track.Album(it, song.albumName.orEmpty()) },
    ).toMediaItem()
