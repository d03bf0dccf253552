/*
 * Resolves a play URL for one media id at a given quality, using the same ".mgg" handling as
 * PrefetchPlayUrl, and caches it in the factory's urlCache for 30 minutes. After a successful
 * fetch, it inserts a default song row if the database has none for the id. If fetching fails,
 * fallback retries at STANDARD quality and caches that result. If the retry also fails, the
 * exception is rethrown, so resolve itself can throw.
 */
package com.gardavel.music.playback

import com.gardavel.music.network.KuwoMusicService
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal class ResolvePlayUrl(
    private val mediaId: String,
    private val quality: KuwoMusicService.AudioQuality,
    private val factory: KuwoMediaSourceFactory
) {
    suspend fun resolve(): String {
        return try {
            // 获取播放链接
            val playUrl = fetchPlayUrl()

            // 缓存结果
            cache(playUrl)

            // 如果数据库中没有歌曲信息，创建一个
            try {
                // Errors in this lookup or insert are logged and swallowed, so the URL is still
                // returned when the database step fails.
                val trackInDb = factory.songRepository.database
                    .song(mediaId)
                    .firstOrNull()

                if (trackInDb == null) {
                    Timber.d("歌曲信息不存在于数据库中，尝试创建默认信息")
                    factory.songRepository.query {
                        insertDefaultSong(mediaId)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "检查歌曲信息时出错")
            }

            // 返回URL
            playUrl
        } catch (e: Exception) {
            Timber.e(e, "获取酷我音乐播放链接失败，尝试降级音质")
            // Only failures from fetchPlayUrl or caching reach this branch, because the database
            // block has its own catch.
            fallback()
        }
    }

    /**
     * At most two network requests are made here: the requested quality first, then STANDARD only
     * when the first URL contains ".mgg".
     */
    private suspend fun fetchPlayUrl(): String {
        var playUrl = KuwoMusicService.getSongPlayUrl(mediaId, quality).getOrThrow()
        Timber.d("获取到酷我音乐播放链接: $playUrl")

        // 检查URL格式，如果是mgg格式，可能需要特殊处理
        if (playUrl.contains(".mgg")) {
            Timber.d("检测到不支持的.mgg格式，尝试处理")
            Timber.d("尝试降级到标准音质")
            playUrl = KuwoMusicService.getSongPlayUrl(mediaId, KuwoMusicService.AudioQuality.STANDARD).getOrThrow()

            // 如果降级后仍然是mgg格式，尝试手动替换URL格式
            if (playUrl.contains(".mgg")) {
                // 尝试将mgg替换为mp3进行兼容性处理
                playUrl = playUrl.replace(".mgg", ".mp3")
                Timber.d("尝试修改URL格式: $playUrl")
            }
        }

        return playUrl
    }

    private suspend fun fallback(): String {
        try {
            val standardUrl = KuwoMusicService.getSongPlayUrl(mediaId, KuwoMusicService.AudioQuality.STANDARD).getOrThrow()
            Timber.d("降级后获取到播放链接: $standardUrl")

            // 如果是mgg格式，尝试处理
            val processedUrl = if (standardUrl.contains(".mgg")) {
                Timber.d("降级后仍是.mgg格式，尝试修改URL格式")
                standardUrl.replace(".mgg", ".mp3").also {
                    Timber.d("修改后的URL: $it")
                }
            } else {
                standardUrl
            }

            // 缓存处理后的URL
            cache(processedUrl)
            return processedUrl
        } catch (e: Exception) {
            Timber.e(e, "降级后仍然获取失败")
            // Rethrowing sends the error to whoever called resolve, since no further fallback
            // exists.
            throw e
        }
    }

    /**
     * A later call for the same id overwrites the entry and pushes its expiry another 1,800,000 ms
     * ahead.
     */
    private fun cache(url: String) {
        // 缓存URL并设置30分钟过期
        factory.urlCache[mediaId] = Pair(url, System.currentTimeMillis() + 30 * 60 * 1000)
    }
}
