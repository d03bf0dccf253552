package com.gardavel.music.models

import kotlinx.serialization.Serializable

/**
 * Reply of the category tag list: groups of tags, each tag opening its playlists.
 */
@Serializable
data class CategoryListResponse(
    val data: List<CategoryGroup> = emptyList(),
)

@Serializable
data class CategoryGroup(
    val name: String = "",
    val data: List<CategoryItem> = emptyList(),
)

@Serializable
data class CategoryItem(
    val id: String,
    val name: String = "",
)

/**
 * Reply of one page of a category's playlists.
 */
@Serializable
data class CategoryPlaylistsResponse(
    val data: Data = Data(),
) {
    @Serializable
    data class Data(
        val child: List<CategoryPlaylist> = emptyList(),
    )
}

@Serializable
data class CategoryPlaylist(
    val id: String,
    val name: String = "",
    val img: String = "",
)

/**
 * Reply of a playlist's songs; rankings are read through the same list.
 */
@Serializable
data class PlaylistResponse(
    val data: Data = Data(),
) {
    @Serializable
    data class Data(
        val list: List<Item> = emptyList(),
    )

    @Serializable
    data class Item(
        val rid: String = "",
        val name: String = "",
        val artist: String = "",
        val artistid: String = "",
        val album: String = "",
        val albumid: String = "",
        val pic: String = "",
        val lrc: String = "",
        val duration: String = "",
    )
}
