package com.gardavel.music.network

import com.gardavel.music.models.PlaylistResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Rankings, ranking songs and playlist import.
 */
object KuwoPlaylistService {

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .build()

    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    @Serializable
    data class RankingListResponse(
        val data: List<Ranking> = emptyList(),
    )

    @Serializable
    data class Ranking(
        val id: String,
        val name: String = "",
        val pic: String = "",
    )

    /**
     * One song of a ranking or playlist. [durationText] is the duration as the server sent it,
     * [duration] the same in seconds.
     */
    @Serializable
    data class KuwoSong(
        val name: String,
        val artist: String,
        val pic: String,
        val lrc: String,
        val album: String,
        val rid: String,
        val artistid: String,
        val durationText: String,
        val duration: Int,
        val albumid: String = "",
    )

    @Serializable
    data class ImportResponse(
        val code: Int = 0,
        val msg: String = "",
        val playlistName: String = "",
        val count: Int = 0,
        val songs: List<ImportedSong> = emptyList(),
    )

    @Serializable
    data class ImportedSong(
        val id: String = "",
        val name: String = "",
        val artist: String = "",
        val pic: String = "",
        val album: String = "",
        val duration: String = "",
    )

    suspend fun getRankingList(): Result<RankingListResponse> =
        runCatching { withContext(Dispatchers.IO, KuwoPlaylistServiceGetRankingList()) }

    /** A ranking's songs, read as the playlist of the ranking's id. Throws on failure. */
    suspend fun getRankingSongs(rankingId: String, page: Int): List<KuwoSong> =
        CategoryApiService.getPlaylistSongs(rankingId, page).getOrThrow().data.list.map { it.toKuwoSong() }

    /** Asks the import service for the playlist behind a share [url]. */
    suspend fun importPlaylist(url: String): Result<ImportResponse> = runCatching {
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(ServerConfig.PLAYLIST_IMPORT_URL.toHttpUrl().newBuilder().addQueryParameter("url", url).build())
                .header(ServerConfig.Headers.USER_AGENT_KEY, ServerConfig.Headers.USER_AGENT_VALUE)
                .get()
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw Exception("请求失败: ${response.code}")
                }
                val body = response.body?.string() ?: throw Exception("Response body is null")
                json.decodeFromString<ImportResponse>(body)
            }
        }
    }
}

/** The same conversion the play helpers use for a playlist item. */
fun PlaylistResponse.Item.toKuwoSong() = KuwoPlaylistService.KuwoSong(
    name, artist, pic, lrc, album, rid, artistid, duration,
    duration = duration.toIntOrNull() ?: 0,
    albumid = albumid,
)
