/*
 * Fetches a play URL for one media id at the preferred quality and records it in the factory's
 * urlCache. If the URL contains ".mgg", a second request is made at STANDARD quality. If that URL
 * still contains ".mgg", every occurrence is replaced with ".mp3".
 */
package com.gardavel.music.playback

import com.gardavel.music.network.KuwoMusicService
import timber.log.Timber

/**
 * 预先获取音乐播放URL，并缓存结果
 */
internal class PrefetchPlayUrl(
    private val factory: KuwoMediaSourceFactory,
    private val mediaId: String,
) {
    suspend fun fetch(): String {
        try {
            var playUrl =
                KuwoMusicService.getSongPlayUrl(mediaId, KuwoMusicService.getPreferredQuality(factory.service)).getOrThrow()
            Timber.d("预先获取到酷我音乐播放链接: $playUrl")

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

            // 缓存URL并设置30分钟过期
            factory.urlCache[mediaId] = Pair(playUrl, System.currentTimeMillis() + 30 * 60 * 1000)
            // The stored expiry is the current epoch milliseconds plus 1,800,000 (30 minutes).
            return playUrl
        } catch (e: Exception) {
            Timber.e(e, "预先获取酷我音乐播放链接失败")
            // Any failure, including either getOrThrow, returns the media id instead of a URL and
            // leaves urlCache unchanged.
            return mediaId
        }
    }
}
