/*
 * Builds media sources for items whose media id is all digits by wrapping a
 * DefaultMediaSourceFactory that reads through a CacheDataSource. When such an item has no local
 * configuration, a play URL comes from PrefetchPlayUrl and metadata comes from loadItem or a
 * placeholder. Both lookups block the calling thread on the IO dispatcher, and the new item is
 * then passed to the inner factory. For digit ids that do have a configuration, a Track tag goes
 * to ensureTrackStored before the original item is used. urlCache is shared with PrefetchPlayUrl
 * and ResolvePlayUrl, which write into it through their reference to this factory.
 */
package com.gardavel.music.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceFactory
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.gardavel.music.db.MusicDao
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.network.KuwoMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * 酷我音乐专用的MediaSourceFactory
 */
internal class KuwoMediaSourceFactory(
    val service: MusicService,
    val songRepository: MusicDao
) : MediaSourceFactory {
    /**
     * Each data spec is rewritten when it is opened: DelegatingAdapter treats its key as the
     * media id and resolves it by blocking the loading thread on the IO dispatcher. What is played
     * is kept in the service's player cache under that key.
     */
    private val mediaSourceFactory = DefaultMediaSourceFactory(
        CacheDataSource.Factory().setCache(service.playerCache)
            .setUpstreamDataSourceFactory(ResolvingDataSource.Factory(DefaultDataSource.Factory(service), DelegatingAdapter(this, 0)))
    )

    // 缓存已获取的播放链接及其过期时间
    val urlCache = HashMap<String, Pair<String, Long>>()

    /**
     * Ids with any non-digit character skip the special handling, so "12345" is handled here and
     * "abc1" is not. Any exception in the outer try is logged, and the source is then built from
     * the unchanged mediaItem.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // 检查是否为酷我音乐，并且需要预先获取播放URL
        try {
            val mediaId = mediaItem.mediaId
            // 检查是否为酷我音乐MediaId（纯数字）
            if (mediaId.matches(Regex("^\\d+$"))) {
                Timber.d("创建酷我音乐MediaSource: $mediaId")

                // 检查mediaItem是否有必要的配置
                val localConfig = mediaItem.localConfiguration
                if (localConfig == null) {
                    Timber.w("酷我音乐MediaItem的localConfiguration为null，尝试创建新的MediaItem")

                    // 预先获取播放URL
                    val playUrl = runBlocking(Dispatchers.IO) {
                        // fetch catches its own errors and returns the media id on failure, so
                        // playUrl may be the bare digit string rather than a URL.
                        PrefetchPlayUrl(this@KuwoMediaSourceFactory, mediaId).fetch()
                    }

                    val trackInDb = runBlocking(Dispatchers.IO) {
                        loadItem(this@KuwoMediaSourceFactory, mediaId)
                    }

                    // A stored track supplies the full metadata, and only its URI is swapped for
                    // the fetched URL.
                    val newMediaItem = if (trackInDb != null) {
                        Timber.d("使用数据库中的歌曲信息: ${trackInDb.song.title}")
                        trackInDb
                            .toMediaItem()
                            .buildUpon()
                            .setUri(playUrl)
                            .build()
                    } else {
                        Timber.d("数据库中没有歌曲信息，创建默认MediaItem")
                        val metadata = androidx.media3.common.MediaMetadata
                            .Builder()
                            .setTitle("酷我音乐 - $mediaId")
                            .setArtist("未知艺术家")
                            .setArtworkUri(
                                android.net.Uri.parse("https://static.kuwo.cn/kuwomedia/pc/third/img/default.png")
                            )
                            .setMediaType(androidx.media3.common.MediaMetadata.MEDIA_TYPE_MUSIC)
                            .build()

                        // The original media id is kept, which matches the key PrefetchPlayUrl
                        // used for its urlCache entry.
                        MediaItem
                            .Builder()
                            .setMediaId(mediaId)
                            .setUri(playUrl)
                            .setMediaMetadata(metadata)
                            .build()
                    }

                    // This return means ensureTrackStored is never reached for items that had no
                    // local configuration.
                    return mediaSourceFactory.createMediaSource(newMediaItem)
                }

                // 获取酷我音乐Track（如果有）
                val track = localConfig.tag as? Track

                // 在IO线程中确保歌曲已保存到数据库
                if (track != null) {
                    // A failure while storing the track is logged and swallowed, and playback
                    // setup continues with the original mediaItem.
                    try {
                        runBlocking(Dispatchers.IO) {
                            ensureTrackStored(this@KuwoMediaSourceFactory, track)
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "确保歌曲在数据库中时出错")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "创建MediaSource时出错")
            // 出错时继续使用原始mediaItem
        }

        // 使用默认的MediaSourceFactory继续处理
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    override fun getSupportedTypes(): IntArray = mediaSourceFactory.supportedTypes

    /**
     * Each setter forwards to the inner factory and returns this wrapper, so chained configuration
     * calls keep targeting it.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory =
        apply { mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider) }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory =
        apply { mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }
}
