package com.gardavel.music.playback

import android.widget.Toast
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.R

/**
 * Reports a failed backup-path download by notification and toast. Must run on the main thread
 * because of the toast; BackupPathDownloadJob calls it inside Dispatchers.Main.
 */
class BackupFailureNotifier(
    private val service: ExoDownloadService,
    private val title: String,
    private val error: Exception,
) {
    fun show() {
        val errorMessage = error.message ?: "未知错误"
        val notification =
            service.downloader.notificationHelper.buildDownloadFailedNotification(
                service,
                R.drawable.exo_ic_notifications,
                null,
                "下载失败: $title - $errorMessage"
            )
        // Id 4 is the failure id of every download path.
        NotificationUtil.setNotification(service, 4, notification)

        Toast.makeText(
            service,
            "下载失败: $title\n$errorMessage",
            Toast.LENGTH_LONG
        ).show()
    }
}
