package com.gardavel.music.models

/**
 * A song of a playlist page. Java callers read it under its older names (title, thumbnail,
 * albumName).
 */
data class Song(
    val id: String,
    val name: String,
    val coverUrl: String,
    val artist: String,
    val artistId: String,
    val album: String,
    val albumId: String,
    val duration: String,
) {
    val title: String get() = name
    val thumbnail: String get() = coverUrl
    val albumName: String get() = album
}
