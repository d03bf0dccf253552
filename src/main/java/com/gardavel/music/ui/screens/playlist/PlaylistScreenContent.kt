package com.gardavel.music.ui.screens.playlist

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.datasource.cache.Cache
import com.gardavel.music.playback.PlaybackDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The storage page's clear-cache click (the Button of PlaylistLambda): empties the player's cache and
 * deletes the songs saved in the downloader's folder, then refreshes the sizes the page shows. A click
 * while one runs does nothing.
 */
class PlaylistScreenContent(
    private val scope: CoroutineScope,
    private val clearing: MutableState<Boolean>,
    private val cache: Cache,
    private val downloader: PlaybackDownloader,
    private val cacheSize: MutableState<Long>,
    private val downloadSize: MutableState<Long>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (clearing.value) return
        clearing.value = true
        // The page's state and the toast are touched on the main thread, whatever the scope's dispatcher.
        scope.launch(Dispatchers.Main) {
            val downloaded = withContext(Dispatchers.IO) {
                cache.keys.toList().forEach(cache::removeResource)
                downloader.downloadDir.walk().filter { it.isFile }.forEach { it.delete() }
                downloadedBytes(downloader)
            }
            cacheSize.value = cache.cacheSpace
            downloadSize.value = downloaded
            clearing.value = false
            Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show()
        }
    }
}

/** Bytes of the songs saved in the downloader's folder. */
fun downloadedBytes(downloader: PlaybackDownloader): Long =
    downloader.downloadDir.walk().filter { it.isFile }.sumOf { it.length() }
