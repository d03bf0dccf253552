package com.gardavel.music.playback

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.media3.common.C
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.gardavel.music.db.MusicDao
import com.gardavel.music.lyrics.LyricsHelper
import com.gardavel.music.playback.queues.ListQueue

/**
 * Holds the player. Its fields are injected by Hilt_MusicService.onCreate before the player is built.
 */
class MusicService : Hilt_MusicService() {
    lateinit var musicDao: MusicDao
    lateinit var lyricsHelper: LyricsHelper
    lateinit var sessionCallback: LibrarySessionCallback
    lateinit var playerCache: SimpleCache
    lateinit var downloadCache: SimpleCache

    lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaLibrarySession
    private val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(KuwoMediaSourceFactory(this, musicDao))
            .build()
        mediaSession = MediaLibrarySession.Builder(this, player, sessionCallback).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession = mediaSession

    /** The session's binder for session and browser intents, the local binder for the app's own bind. */
    override fun onBind(intent: Intent?): IBinder? = super.onBind(intent) ?: binder

    /** Replaces the player's items with the queue and starts at its start index. Main thread only. */
    fun playQueue(queue: ListQueue, playWhenReady: Boolean = true) {
        player.setMediaItems(queue.tracks, queue.startIndex, C.TIME_UNSET)
        player.prepare()
        player.playWhenReady = playWhenReady
    }

    override fun onDestroy() {
        mediaSession.release()
        player.release()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }
}
