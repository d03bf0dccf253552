/*
 * Fills the view model's hot-search list by trying a fixed list of endpoints in order and stopping
 * at the first one whose successful response parses, through parseHotSearches, into a non-empty
 * list. Each blocking call runs on the IO dispatcher. A failure on one endpoint is printed, and
 * the loop moves on to the next. If no endpoint yields entries, or anything outside the loop
 * throws, a built-in list of names is assigned instead.
 */
package com.gardavel.music.viewmodels

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import okhttp3.Request

internal suspend fun HotSearchLoadCoroutine(viewModel: SearchViewModel) {
    try {
        // Fetch hot searches with fallback endpoints
        val hotsUrls = listOf(
            "https://www.kuwo.cn/openapi/v1/www/search/searchKey?key=&httpsStatus=1",
            "https://www.kuwo.cn/api/www/search/searchKey?key=&httpsStatus=1",
            "https://www.kuwo.cn/api/www/search/hotSearch?httpsStatus=1",
            "https://www.kuwo.cn/api/www/search/searchKey?httpsStatus=1",
            "https://www.kuwo.cn/api/www/search/searchKey?type=1&httpsStatus=1",
            "https://www.kuwo.cn/api/www/search/hotSearch?type=1&httpsStatus=1"
        )
        // Stays false until some response gives at least one entry, and it alone decides whether
        // the built-in list is used after the loop.
        var loaded = false
        for (hotsUrl in hotsUrls) {
            try {
                val request = Request.Builder()
                    .url(hotsUrl)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36")
                    .addHeader("Referer", "https://www.kuwo.cn/")
                    .addHeader("Cookie", "kw_token=KW_TOKEN_PLACEHOLDER")
                    .addHeader("csrf", "KW_TOKEN_PLACEHOLDER")
                    .build()

                // execute() blocks, so only the call moves to the IO dispatcher, and the parsing
                // and the hotSearchList write resume on the caller's context.
                val response = withContext(Dispatchers.IO) {
                    viewModel.client.newCall(request).execute()
                }
                if (response.isSuccessful) {
                    val responseBody = response.body?.string()
                    if (responseBody != null) {
                        val jsonElement = viewModel.json.decodeFromString(JsonObject.serializer(), responseBody)
                        val hotSearches = viewModel.parseHotSearches(jsonElement)

                        // An empty parse result counts as a miss, so the next endpoint is tried
                        // instead of an empty list being shown.
                        if (hotSearches.isNotEmpty()) {
                            viewModel.hotSearchList.value = hotSearches
                            loaded = true
                            break
                        }
                    }
                } else {
                    Log.e("KuwoSearchViewModel", "获取热门搜索失败: ${response.code}, URL: $hotsUrl")
                    response.close()
                }
            } catch (e: Exception) {
                // Network, decoding and parsing errors for one endpoint are swallowed here so that
                // the remaining endpoints still get their turn.
                e.printStackTrace()
            }
        }
        // Reached with loaded false when all six endpoints threw, failed or parsed to nothing.
        if (!loaded) {
            // Fallback default hot list
            val fallback = listOf("周杰伦","薛之谦","林俊杰","陈奕迅","张杰","李荣浩","华晨宇","邓紫棋","Taylor Swift","周深","五月天","毛不易","TFBOYS","许嵩","张学友","李宇春","王力宏","蔡徐坤","林宥嘉","黄家驹","刘若英","Beyond","孙燕姿","汪苏泷")
            viewModel.hotSearchList.value = fallback
        }

    } catch (e: Exception) {
        // 捕获整体异常
        e.printStackTrace()
        // This is the same list as the after-loop fallback, here for errors raised outside the
        // per-endpoint try.
        val fallback = listOf("周杰伦","薛之谦","林俊杰","陈奕迅","张杰","李荣浩","华晨宇","邓紫棋","Taylor Swift","周深","五月天","毛不易","TFBOYS","许嵩","张学友","李宇春","王力宏","蔡徐坤","林宥嘉","黄家驹","刘若英","Beyond","孙燕姿","汪苏泷")
        viewModel.hotSearchList.value = fallback
    }
}
