/*
 * Runs a first-page keyword search against two endpoint URLs in turn, stopping at the first one
 * that yields songs. It resets paging and results on the view model, computes a sign for the
 * keyword on the IO dispatcher, and fetches each URL through HttpFetchBlock. Each body is parsed
 * as SearchResponse or, if that throws, as a raw JSON tree passed to parseFallbackSongs. Results,
 * page count and hasMore are written back to the view model, and loading is cleared in finally on
 * every path.
 */
package com.gardavel.music.viewmodels

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import okhttp3.Request

/**
 * 加载搜索结果（重试 + 替代 URL）
 */
class SearchLoadJob(private val viewModel: SearchViewModel, private val keyword: String) {
    suspend operator fun invoke() {
        try {
            viewModel.setLoading(true)
            // Reset before the URLs are built, because both embed currentPage: the first sends it
            // as a zero-based pn, the second adds one.
            viewModel.currentPage = 0
            viewModel.searchResults.value = emptyList()
            
            // For an empty keyword, results are already cleared, and finally clears loading again.
            if (keyword.isEmpty()) {
                viewModel.setLoading(false)
                return
            }
            
            val sign = withContext(Dispatchers.IO) { SearchRequestBlock(keyword).invoke() }
            val searchUrls = arrayOf(
                "https://www.kuwo.cn/search/searchMusicBykeyWord?vipver=1&client=kt&ft=music&cluster=0&strategy=2012&encoding=utf8&rformat=json&mobi=1&issubtitle=1&show_copyright_off=1&pn=${viewModel.currentPage}&rn=20&all=$sign",
                "https://www.kuwo.cn/api/www/search/searchMusicBykeyWord?key=$sign&pn=${viewModel.currentPage + 1}&rn=20&httpsStatus=1"
            )
            
            var success = false
            for (url in searchUrls) {
                // Once one URL has produced songs, the remaining URL is skipped.
                if (success) break
                try {
                    val request = Request.Builder().url(url)
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36")
                        .addHeader("Referer", "https://www.kuwo.cn/")
                        .addHeader("Cookie", "kw_token=YOUR_KW_TOKEN")
                        .addHeader("csrf", "YOUR_KW_TOKEN")
                        .build()
                    
                    val response = withContext(Dispatchers.IO) { 
                        HttpFetchBlock(viewModel, request).invoke() 
                    }
                    
                    if (!response.isSuccessful) {
                        Log.e("KuwoSearchViewModel", "搜索请求失败: ${response.code}, URL: $url")
                        response.close()
                        continue
                    }
                    
                    // A null body moves on to the next URL.
                    val body = response.body?.string() ?: continue
                    try {
                        val result = viewModel.json.decodeFromString(SearchResponse.serializer(), body)
                        // Two response shapes are accepted: songs is preferred, and songItems is
                        // used when songs is empty.
                        val songs = if (result.songs.isNotEmpty()) result.songs else result.songItems
                        if (songs.isEmpty()) continue
                        viewModel.searchResults.value = songs.map { it.toSong() }
                        val total = if (result.total > 0) result.total else result.totalCount
                        // This is ceiling division by the page size of 20. A total of 41 gives
                        // (41+19)/20 = 3 pages, so hasMore is 0 < 2, which is true.
                        viewModel.totalPages = (total + 19) / 20
                        viewModel.hasMore.value = viewModel.currentPage < viewModel.totalPages - 1
                        success = true
                    } catch (e: Exception) {
                        // If typed decoding or toSong throws, the same body is reparsed as a
                        // generic JSON tree.
                        try {
                            val root = viewModel.json.decodeFromString(JsonElement.serializer(), body)
                            val songsList = viewModel.parseFallbackSongs(root)
                            if (songsList.isEmpty()) continue
                            viewModel.searchResults.value = songsList
                            // The fallback path has no total, so a full page of 20 songs is taken
                            // to mean more may follow.
                            viewModel.hasMore.value = songsList.size >= 20
                            success = true
                        } catch (e2: Exception) { 
                            Log.e("KuwoSearchViewModel", "备用解析也失败: ${e2.message}")
                        }
                    }
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }
            }
            // This clears results when neither URL produced songs.
            if (!success) viewModel.searchResults.value = emptyList()
        } catch (e: Exception) { 
            e.printStackTrace()
            e.message
            viewModel.searchResults.value = emptyList()
        } finally { 
            viewModel.setLoading(false) 
        }
    }
}
