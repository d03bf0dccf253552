package com.gardavel.music.network

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gardavel.music.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Kuwo's play-URL lookup: a song id and a quality give the URL of the audio file.
 */
object KuwoMusicService {
    enum class AudioQuality(val displayName: String, val bitrate: String) {
        STANDARD("标准音质", "128kmp3"),
        HIGH("高品质", "320kmp3"),
        LOSSLESS("无损音质", "2000kflac"),
    }

    /** The preferred quality's setting; it holds an [AudioQuality] name. */
    val audioQualityKey = stringPreferencesKey("audio_quality")

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    private val json = Json { ignoreUnknownKeys = true }

    @Serializable
    private class PlayUrlResponse(val code: Int, val msg: String = "", val data: Data? = null) {
        @Serializable
        class Data(val url: String = "")
    }

    /** Reads the setting synchronously, so it must not run on the main thread. */
    fun getPreferredQuality(context: Context): AudioQuality {
        val name = PreferenceUtils.readPreference(PreferenceUtils.dataStore(context), audioQualityKey, AudioQuality.STANDARD.name)
        return AudioQuality.entries.firstOrNull { it.name == name } ?: AudioQuality.STANDARD
    }

    /** A non-2xx answer, a code other than 200 or an empty URL gives a failed Result. */
    suspend fun getSongPlayUrl(id: String, quality: AudioQuality): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url("https://www.kuwo.cn/api/v1/www/music/playUrl?mid=$id&type=music&br=${quality.bitrate}&httpsStatus=1")
                .header("Referer", "https://www.kuwo.cn/")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val answer = json.decodeFromString(PlayUrlResponse.serializer(), response.body?.string().orEmpty())
                val url = answer.data?.url
                if (answer.code != 200 || url.isNullOrBlank()) throw IOException("code=${answer.code} ${answer.msg}")
                url
            }
        }
    }
}
