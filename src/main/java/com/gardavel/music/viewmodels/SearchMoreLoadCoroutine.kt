/*
 * Loads the next page of search results and appends it to the view model's results. The page
 * counter is advanced first, the query is encoded off the main thread, and two endpoints are tried
 * in turn until one yields songs. Each response is decoded as SearchResponse and, if that throws,
 * decoded again as a generic JsonObject for parseFallbackSongs. hasMore comes from totalPages on
 * the typed path and from the page size on the fallback path. The loading flag is lowered in
 * finally, so it clears whether the load succeeds, finds nothing or throws.
 */
package com.gardavel.music.viewmodels

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import okhttp3.Request

internal suspend fun SearchMoreLoadCoroutine(viewModel: SearchViewModel) {
    try {
        viewModel.setLoading(true)
        // The counter is incremented before the URLs are built so that both use it: if currentPage
        // was 0, it becomes 1, and the first URL carries pn=1 while the second carries pn=2.
        viewModel.currentPage++
        val searchWord = withContext(Dispatchers.IO) { viewModel.encodeQuery() }

        val urls = listOf(
            "https://www.kuwo.cn/search/searchMusicBykeyWord?vipver=1&client=kt&ft=music&cluster=0&strategy=2012&encoding=utf8&rformat=json&mobi=1&issubtitle=1&show_copyright_off=1&pn=${viewModel.currentPage}&rn=20&all=${searchWord}",
            "https://www.kuwo.cn/api/www/search/searchMusicBykeyWord?key=${searchWord}&pn=${viewModel.currentPage + 1}&rn=20&httpsStatus=1"
        )
        // Set only when an endpoint delivers at least one song. It ends the loop and decides
        // whether the increment above is undone.
        var success = false
        for (url in urls) {
            if (success) break
            try {
                val request = Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36")
                    .addHeader("Referer", "https://www.kuwo.cn/")
                    .addHeader("Cookie", "kw_token=KW_TOKEN_PLACEHOLDER")
                    .addHeader("csrf", "KW_TOKEN_PLACEHOLDER")
                    .build()
                // execute() blocks, so it runs on the IO dispatcher, and the results are written
                // back on the caller's context.
                val response = withContext(Dispatchers.IO) { viewModel.client.newCall(request).execute() }
                if (response.isSuccessful) {
                    val responseBody = response.body?.string()
                    if (responseBody != null) {
                        try {
                            val searchResponse = viewModel.json.decodeFromString(SearchResponse.serializer(), responseBody)
                            // Uses songItems when songs is empty.
                            val songs = if (searchResponse.songs.isNotEmpty()) searchResponse.songs else searchResponse.songItems
                            // If both fields are empty, success stays false and the second
                            // endpoint is tried.
                            if (songs.isNotEmpty()) {
                                val newSongs = songs.map { it.toSong() }
                                // Appends rather than replaces, so earlier pages stay in front of
                                // the new songs.
                                viewModel.searchResults.value += newSongs
                                // More pages remain while the page index is below the last index:
                                // with totalPages 5, page 3 gives true and page 4 gives false.
                                viewModel.hasMore.value = viewModel.currentPage < viewModel.totalPages - 1
                                success = true
                            }
                        } catch (e: Exception) {
                            // Fallback: parse the same response as a generic JsonObject
                            try {
                                val jsonElement = viewModel.json.decodeFromString(JsonObject.serializer(), responseBody)
                                val songs = viewModel.parseFallbackSongs(jsonElement)
                                if (songs.isNotEmpty()) {
                                    viewModel.searchResults.value += songs
                                    // With no page count available, a full page of 20 (the rn
                                    // value in both URLs) is taken to mean another may follow, so
                                    // 12 songs set hasMore to false.
                                    viewModel.hasMore.value = songs.size >= 20
                                    success = true
                                }
                            } catch (fallbackError: Exception) {
                                Log.e("KuwoSearchViewModel", "备用加载更多解析失败: ${fallbackError.message}")
                            }
                        }
                    }
                } else {
                    Log.e("KuwoSearchViewModel", "加载更多请求失败: ${response.code}, URL: $url")
                    response.close()
                }
            } catch (e: Exception) {
                // A failure on one endpoint is printed, and the loop continues with the next.
                e.printStackTrace()
            }
        }
        // A page that no endpoint delivered is asked for again by the next load-more.
        if (!success) viewModel.currentPage--
    } catch (e: Exception) {
        // Errors outside the endpoint loop are only printed, and the finally block still clears
        // the loading flag.
        e.printStackTrace()
    } finally {
        viewModel.setLoading(false)
    }
}
