package com.gardavel.music.playback

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.gardavel.music.db.MusicDao
import com.gardavel.music.db.entities.EventEntity
import com.gardavel.music.lyrics.LyricsHelper
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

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
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(KuwoMediaSourceFactory(this, musicDao))
            .build()
        mediaSession = MediaLibrarySession.Builder(this, player, sessionCallback).build()
        // Each song that starts playing is one event of the play history.
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                val songId = mediaItem?.mediaId ?: return
                scope.launch { musicDao.insert(EventEntity(songId = songId, timestamp = System.currentTimeMillis())) }
            }
        })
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
        scope.cancel()
        mediaSession.release()
        player.release()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }
}
