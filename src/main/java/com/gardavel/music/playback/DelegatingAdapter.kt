/*
 * Rewrites numeric Kuwo song IDs in a DataSpec into real play URLs before playback, and also
 * serves as an OkHttp listener factory; each entry point casts target to the type it needs.
 */
package com.gardavel.music.playback

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import com.gardavel.music.AppLogger
import com.gardavel.music.network.KuwoMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.EventListener
import java.util.regex.Pattern

// Shared implementation of several callbacks; [target] is the captured receiver.
class DelegatingAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResolvingDataSource.Resolver, EventListener.Factory {

    /**
     * Every call gets the same target instance, which must be an EventListener or the cast throws.
     */
    override fun create(call: Call): EventListener =
        target as EventListener

    override fun resolveDataSpec(p1: DataSpec): DataSpec {
        val factory = target as KuwoMediaSourceFactory
        val mediaId = p1.key ?: return p1  // 使用key字段获取媒体ID
        
        // 检查是否为纯数字ID（酷我音乐模式）
        val pattern = Pattern.compile("^\\d+$")
        // Only all-digit keys are resolved: "12345" triggers a lookup, while "abc123" is returned
        // as is.
        if (pattern.matcher(mediaId).matches()) {
            AppLogger.info("检测到酷我音乐ID: $mediaId，开始获取播放链接")
            
            // Cached entries pair a URL with an expiry time; one still in the future is used
            // directly, otherwise a fresh URL is fetched.
            try {
                // 检查缓存
                factory.urlCache[mediaId]?.let { (url, timestamp) ->
                    if (timestamp > System.currentTimeMillis()) {
                        AppLogger.info("使用缓存的播放链接: $url")
                        return p1.withUri(Uri.parse(url))
                    }
                }
                
                // 获取当前音质设置
                val quality = KuwoMusicService.getPreferredQuality(factory.service)
                AppLogger.info("使用音质设置: ${quality.displayName}")
                
                // 获取播放链接（同步方式）
                val playUrl: String = runBlocking(Dispatchers.IO) {
                    // runBlocking holds the calling thread until the URL is resolved on the IO
                    // dispatcher, since resolveDataSpec must return synchronously.
                    ResolvePlayUrl(mediaId, quality, factory).resolve()
                }
                
                if (playUrl.isNotBlank()) {
                    AppLogger.info("成功替换URL: $playUrl")
                    return p1.withUri(Uri.parse(playUrl))
                } else {
                    AppLogger.warn("获取到的播放链接为空")
                }
            } catch (e: Exception) {
                AppLogger.error(e, "处理酷我音乐播放链接时出错")
            }
        }
        
        // A blank URL or any exception ends up here, so the player receives the original spec.
        return p1
    }
}
