package com.gardavel.music.playback

import com.gardavel.music.db.entities.Song
import com.gardavel.music.models.Track
import kotlinx.coroutines.flow.first

/** The stored song with this id, or null. */
internal suspend fun loadItem(factory: KuwoMediaSourceFactory, id: String): Song? =
    factory.songRepository.song(id).first()

/** Stores the track unless a row with its id exists. */
internal suspend fun ensureTrackStored(factory: KuwoMediaSourceFactory, track: Track) {
    if (factory.songRepository.song(track.id).first() == null) {
        factory.songRepository.query { insert(track) }
    }
}
