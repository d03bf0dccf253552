/*
 * Builds the URL of one page of a category's playlists, putting the id, page number and page size
 * into its query.
 */
package com.gardavel.music.network

/**
 * Addresses of the category API.
 */
object CategoryApi {
    fun getCategoryPlaylistsUrl(categoryId: String, page: Int, pageSize: Int): String =
        "https://wapi.kuwo.cn/api/pc/classify/playlist/getTagPlayList?id=$categoryId&pn=$page&rn=$pageSize"
}
