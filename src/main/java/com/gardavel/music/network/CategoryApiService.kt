/*
 * Fetches a category tag list, the playlists in one category and the songs in one playlist over
 * HTTP, decoding each JSON reply into model classes. A fourth method returns a readable text
 * report for testing. All methods share one OkHttp client and one lenient Json instance held by
 * the object. Each fetching method switches to the IO dispatcher, runs a blocking request, rejects
 * non-2xx statuses, reads the body as a string and decodes it. runCatching wraps that work, so
 * network, status and parse errors reach callers as a failed Result rather than as a thrown
 * exception.
 */
package com.gardavel.music.network

import com.gardavel.music.AppLogger
import com.gardavel.music.models.CategoryListResponse
import com.gardavel.music.models.CategoryPlaylistsResponse
import com.gardavel.music.models.PlaylistResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 分类API服务
 */
object CategoryApiService {

    /**
     * Unknown keys are skipped so extra fields in a reply don't fail decoding, and lenient mode
     * accepts JSON that breaks strict syntax, such as unquoted strings.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Built once and reused by every method, so connections are pooled, keeping up to 10 idle
     * connections for 5 minutes. A connect must finish within 8 seconds and each read or write
     * within 10, and the client retries failed connections.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(8L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectionPool(
            ConnectionPool(
                10,
                5L,
                TimeUnit.MINUTES
            )
        )
        .addInterceptor { chain ->
            val request = chain.request()
            // Logs the method and URL before the call is sent and the status after the reply
            // arrives, then returns the response unchanged.
            AppLogger.info("发送请求: ${request.method} ${request.url}")
            val response = chain.proceed(request)
            AppLogger.info("收到响应: ${response.code} ${response.message}, URL: ${request.url}")
            response
        }
        .build()

    /**
     * 获取分类列表
     */
    suspend fun getCategories(): Result<CategoryListResponse> {
        // Any exception inside, whether from the network, the status check or decoding, becomes
        // Result.failure.
        return runCatching {
            withContext(Dispatchers.IO) {
                val categoriesUrl = "https://wapi.kuwo.cn/api/pc/classify/playlist/getTagList"
                AppLogger.info("开始请求分类数据: $categoriesUrl")

                val request = Request.Builder()
                    .url(categoriesUrl)
                    .header(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
                    )
                    .get()
                    .build()

                // execute() blocks the calling thread, which is why the block runs on
                // Dispatchers.IO.
                val response = httpClient.newCall(request).execute()

                // On a non-2xx status the response is closed before throwing so its connection
                // goes back to the pool. The code stays readable after close.
                if (!response.isSuccessful) {
                    response.close()
                    throw Exception("请求失败: ${response.code}")
                }

                // string() reads the whole body and closes it, so the success path needs no
                // explicit close.
                val responseBody = response.body?.string() ?: throw Exception("Response body is null")

                AppLogger.info("分类数据请求成功，解析JSON")
                val categoryList = json.decodeFromString<CategoryListResponse>(responseBody)
                AppLogger.info("分类数据解析成功: ${categoryList.data.size}个分类组")

                categoryList
            }
        }
    }

    /**
     * 获取分类下的歌单列表
     */
    suspend fun getCategoryPlaylists(
        categoryId: String,
        page: Int = 1,
        pageSize: Int = 30
    ): Result<CategoryPlaylistsResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Pages here start at 1 by default, with 30 playlists per page.
                val playlistsUrl = CategoryApi.getCategoryPlaylistsUrl(categoryId, page, pageSize)
                AppLogger.info("开始请求分类歌单列表数据: $playlistsUrl, 分类ID: $categoryId")

                val request = Request.Builder()
                    .url(playlistsUrl)
                    .header(
                        ServerConfig.Headers.USER_AGENT_KEY,
                        ServerConfig.Headers.USER_AGENT_VALUE
                    )
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()

                if (!response.isSuccessful) {
                    response.close()
                    throw Exception("请求失败: ${response.code}")
                }

                val responseBody = response.body?.string() ?: throw Exception("Response body is null")

                AppLogger.info("分类歌单列表数据请求成功，解析JSON, 分类ID: $categoryId, 响应长度: ${responseBody.length}")
                val playlistsResponse = json.decodeFromString<CategoryPlaylistsResponse>(responseBody)
                AppLogger.info("分类歌单列表数据解析成功: ${playlistsResponse.data.child.size}个歌单, 分类ID: $categoryId")

                playlistsResponse
            }
        }
    }

    /**
     * 获取歌单内的歌曲列表
     */
    suspend fun getPlaylistSongs(
        playlistId: String,
        page: Int = 0,
        pageSize: Int = 1000
    ): Result<PlaylistResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // The id and paging values go into the query string as they are, with no encoding.
                // With the defaults, playlist id 123 gives pn=0&rn=1000, so paging here starts at
                // 0 and one page asks for up to 1000 songs.
                val playlistSongsUrl = "https://mobilist.kuwo.cn/list.s?type=songlist&id=$playlistId&pn=$page&rn=$pageSize"
                AppLogger.info("开始请求歌单歌曲列表数据: $playlistSongsUrl, 歌单ID: $playlistId")

                val request = Request.Builder()
                    .url(playlistSongsUrl)
                    .header(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
                    )
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()

                if (!response.isSuccessful) {
                    AppLogger.warn("请求失败，状态码: ${response.code}, 歌单ID: $playlistId")
                    response.close()
                    throw Exception("请求失败: ${response.code}")
                }

                val responseBody = response.body?.string() ?: throw Exception("Response body is null")

                AppLogger.info("歌单歌曲列表数据请求成功，解析JSON, 歌单ID: $playlistId, 响应长度: ${responseBody.length}")

                // 直接尝试解析，如果失败会抛出异常
                try {
                    val playlistResponse = json.decodeFromString<PlaylistResponse>(responseBody)
                    AppLogger.info("歌单歌曲列表数据解析成功: ${playlistResponse.data.list.size}首歌曲, 歌单ID: $playlistId")
                    playlistResponse
                } catch (e: Exception) {
                    AppLogger.error(e, "歌单歌曲列表数据解析失败, 歌单ID: $playlistId")
                    AppLogger.info("响应内容: ${responseBody.take(500)}...")
                    // 解析失败直接抛出异常
                    throw e
                }
            }
        }
    }

    /**
     * 测试分类歌单列表API
     */
    suspend fun testCategoryPlaylistsApi(categoryId: String): String {
        // Unlike the other methods, this one returns plain text instead of a Result. It fetches
        // page 1 with 10 items and never checks the status, so error replies are reported too. Any
        // exception becomes a failure message.
        return withContext(Dispatchers.IO) {
            try {
                val testUrl = CategoryApi.getCategoryPlaylistsUrl(categoryId, 1, 10)
                val request = Request.Builder()
                    .url(testUrl)
                    .header(
                        ServerConfig.Headers.USER_AGENT_KEY,
                        ServerConfig.Headers.USER_AGENT_VALUE
                    )
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()
                // A null body is reported as placeholder text instead of causing a failure.
                val responseBody = response.body?.string() ?: "Empty response"
                response.close()

                """
                    |分类歌单列表API测试结果:
                    |URL: $testUrl
                    |状态码: ${response.code}
                    |响应长度: ${responseBody.length}
                    |响应内容前200字符: ${responseBody.take(200)}
                """.trimMargin()
            } catch (e: Exception) {
                """
                    |分类歌单列表API测试失败:
                    |错误: ${e.message}
                """.trimMargin()
            }
        }
    }
}
