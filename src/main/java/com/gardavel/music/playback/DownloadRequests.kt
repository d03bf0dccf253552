/*
 * Starts a song download from any Context. The DAO comes from the Hilt singleton component. On an
 * IO coroutine the track is stored first, and then ExoDownloadService is started with the song's
 * id and title.
 */
package com.gardavel.music.playback

import android.content.Context
import android.content.Intent
import com.gardavel.music.SingletonComponentImpl
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Track
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stores the track, then has ExoDownloadService save it as a file (reported by notification and
 * toast).
 */
fun startSongDownload(context: Context, track: Track): Job {
    val appContext = context.applicationContext
    // Holds only when the application is a Hilt component holder whose component is
    // SingletonComponentImpl; otherwise it throws ClassCastException.
    val component = (appContext as GeneratedComponentManagerHolder).generatedComponent() as SingletonComponentImpl
    val musicDao: MusicDao = component.musicDaoProvider.get()
    // Each call makes its own scope, so the returned Job is the caller's only handle for
    // cancelling it.
    return CoroutineScope(Dispatchers.IO).launch {
        // Storing the track first lets downloadFile name the file by title and artists instead of
        // by id.
        musicDao.insert(track)
        appContext.startService(
            Intent(appContext, ExoDownloadService::class.java)
                .setAction(ExoDownloadService.ACTION_DOWNLOAD_SONG)
                .putExtra(ExoDownloadService.EXTRA_SONG_ID, track.id)
                .putExtra(ExoDownloadService.EXTRA_TITLE, track.title)
                .putExtra(ExoDownloadService.EXTRA_SHOW_TOAST, true)
        )
    }
}
