package com.gardavel.music.viewmodels

/**
 * One song of a Kuwo search result. [musicId] keeps Kuwo's "MUSIC_" prefix; [coverPath] is the
 * path below Kuwo's album-cover host.
 */
data class SongInfo(
    val musicId: String,
    val name: String,
    val artist: String,
    val album: String,
    val duration: Int,
    val coverPath: String,
)
