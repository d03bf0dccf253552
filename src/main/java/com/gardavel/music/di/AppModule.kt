/*
 * Builds the app-wide media and database objects. One database provider backs both caches and the
 * downloader, and the downloader also receives the download cache and the DAO. The player cache
 * lives in cacheDir and evicts least-recently-used data once it passes its limit. The download
 * cache lives in filesDir and never evicts.
 */
package com.gardavel.music.di

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.gardavel.music.db.MusicDao
import com.gardavel.music.playback.PlaybackDownloader
import java.io.File

/**
 * The singletons' factories; SingletonComponentImpl calls each once.
 */
object AppModule {
    @JvmStatic
    fun provideDatabaseProvider(context: Context): StandaloneDatabaseProvider = StandaloneDatabaseProvider(context)

    /** The player's cache; each SimpleCache needs its own folder. */
    @JvmStatic
    fun providePlayerCache(context: Context, databaseProvider: StandaloneDatabaseProvider): SimpleCache =
        SimpleCache(File(context.cacheDir, "exoplayer"), LeastRecentlyUsedCacheEvictor(PLAYER_CACHE_BYTES), databaseProvider)

    /**
     * NoOpCacheEvictor keeps every downloaded byte until it is removed explicitly; filesDir,
     * unlike cacheDir, is not cleared by the system when storage runs low.
     */
    @JvmStatic
    fun provideDownloadCache(context: Context, databaseProvider: StandaloneDatabaseProvider): SimpleCache =
        SimpleCache(File(context.filesDir, "download"), NoOpCacheEvictor(), databaseProvider)

    @JvmStatic
    fun provideMusicDao(context: Context): MusicDao = MusicDao.create(context)

    /**
     * The downloader must get the same download SimpleCache instance, because a second SimpleCache
     * on the same folder throws.
     */
    @JvmStatic
    fun providePlaybackDownloader(
        context: Context,
        musicDao: MusicDao,
        downloadCache: SimpleCache,
        databaseProvider: StandaloneDatabaseProvider,
    ): PlaybackDownloader = PlaybackDownloader(context, musicDao, downloadCache, databaseProvider)

    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes.
     */
    private const val PLAYER_CACHE_BYTES = 512L * 1024 * 1024
}
