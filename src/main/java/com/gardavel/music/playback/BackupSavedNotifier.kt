/*
 * Announces a finished fallback download with a notification naming the target folder and, if
 * requested, a long toast.
 */
package com.gardavel.music.playback

import android.widget.Toast
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.R
import java.io.File

class BackupSavedNotifier(
    private val service: ExoDownloadService,
    private val title: String,
    private val file: File,
    private val showToast: Boolean
) {
    fun show() {
        // getParent() yields the folder rather than the file, so only the directory appears in the
        // text.
        val notification =
            service.downloader.notificationHelper.buildDownloadCompletedNotification(
                service,
                R.drawable.exo_ic_file_download,
                null,
                "$title - 已保存到备选路径: ${file.getParent()}"
            )
        // ID 3 is shared with custom-path successes, so a newer completion notice replaces the
        // previous one.
        NotificationUtil.setNotification(service, 3, notification)

        if (showToast) {
            Toast.makeText(
                service,
                "下载成功: $title\n保存到: ${file.getParent()}",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
