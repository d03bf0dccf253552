package com.gardavel.music.viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of Kuwo's keyword search. The first search endpoint lists its songs under "abslist" with
 * the count in "TOTAL"; the second under "list" with the count in "total".
 */
@Serializable
data class SearchResponse(
    @SerialName("abslist") val songs: List<Item> = emptyList(),
    @SerialName("list") val songItems: List<Item> = emptyList(),
    @SerialName("TOTAL") val total: Int = 0,
    @SerialName("total") val totalCount: Int = 0,
) {
    @Serializable
    data class Item(
        @SerialName("MUSICRID") val musicId: String = "",
        @SerialName("SONGNAME") val name: String = "",
        @SerialName("ARTIST") val artist: String = "",
        @SerialName("ALBUM") val album: String = "",
        @SerialName("DURATION") val duration: Int = 0,
        @SerialName("web_albumpic_short") val coverPath: String = "",
    ) {
        fun toSong(): SongInfo = SongInfo(musicId, name, artist, album, duration, coverPath)
    }
}
