package com.gardavel.music.models

/**
 * One playable song as the screens hand it to the player; it rides along as the MediaItem's tag.
 */
data class Track(
    val id: String,
    val title: String,
    val artists: List<Artist>,
    val duration: Int,
    val artwork: String?,
    val album: Album?,
) {
    data class Artist(
        val id: String?,
        val name: String,
    )

    data class Album(
        val id: String,
        val title: String,
    )
}
