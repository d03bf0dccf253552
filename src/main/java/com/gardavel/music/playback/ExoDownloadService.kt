/*
 * Runs song downloads as a started service. Each song job is a coroutine on the main thread. A
 * count of running jobs, changed only on the main thread, decides when the service stops.
 * onDestroy cancels whatever is still running.
 */
package com.gardavel.music.playback

import android.app.Notification
import android.content.Intent
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Scheduler
import androidx.media3.exoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The download service. Besides DownloadService's own intents it takes [ACTION_DOWNLOAD_SONG]: the
 * song is saved by CustomPathDownloadJob into the downloader's folder, or by BackupPathDownloadJob
 * into the backup folder when that folder can't be written. The service stops when its last song
 * job ends.
 */
class ExoDownloadService : Hilt_ExoDownloadService() {
    /**
     * Filled in by Hilt_ExoDownloadService's injection; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloader: PlaybackDownloader

    /**
     * SupervisorJob keeps one failed song job from cancelling the others, and Main keeps every
     * counter change on one thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var runningJobs = 0

    override fun getDownloadManager(): DownloadManager = downloader.downloadManager

    /**
     * With no scheduler, downloads waiting on requirements are not resumed by the system while the
     * service is stopped.
     */
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        downloader.notificationHelper.buildProgressNotification(
            this, R.drawable.exo_ic_file_download, null, null, downloads, notMetRequirements
        )

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action != ACTION_DOWNLOAD_SONG) return super.onStartCommand(intent, flags, startId)
        // An intent without a song id does nothing and leaves the counter untouched.
        val songId = intent.getStringExtra(EXTRA_SONG_ID) ?: return START_NOT_STICKY
        val title = intent.getStringExtra(EXTRA_TITLE) ?: songId
        val showToast = intent.getBooleanExtra(EXTRA_SHOW_TOAST, true)
        // Counted before the coroutine runs, so every decrement in the finally below has a
        // matching increment.
        runningJobs++
        scope.launch {
            try {
                val dir = downloader.downloadDir
                if ((dir.isDirectory || dir.mkdirs()) && dir.canWrite()) {
                    CustomPathDownloadJob(this@ExoDownloadService, dir, songId, title, showToast).run()
                } else {
                    // The backup job runs on IO and is joined, so the finally waits for it before
                    // counting it done.
                    launch(Dispatchers.IO) {
                        BackupPathDownloadJob(this@ExoDownloadService, downloader.backupDir.apply { mkdirs() }, songId, title, showToast).run()
                    }.join()
                }
            } finally {
                // Runs on Main even when a job throws. With two jobs the count goes 2 → 1 → 0, and
                // only the second end stops the service.
                if (--runningJobs == 0) stopSelf()
            }
        }
        // Not sticky, so a killed service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * startSongDownload sends this action together with the three extras below.
         */
        const val ACTION_DOWNLOAD_SONG = "com.gardavel.music.action.DOWNLOAD_SONG"
        const val EXTRA_SONG_ID = "song_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_SHOW_TOAST = "show_toast"
    }
}
