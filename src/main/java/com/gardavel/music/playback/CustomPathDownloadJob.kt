/*
 * Runs a download through the service's downloader and reports the outcome. A success posts a
 * completion notification under ID 3, a failed Result posts one under ID 4, and each adds a long
 * toast when showToast is set. Exceptions thrown outside the Result are caught separately and only
 * notified, never toasted.
 */
package com.gardavel.music.playback

import android.widget.Toast
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.R
import com.gardavel.music.AppLogger
import java.io.File

class CustomPathDownloadJob(
    private val service: ExoDownloadService,
    private val file: File,
    private val songId: String,
    private val title: String,
    private val showToast: Boolean
) {
    suspend fun run() {
        try {
            AppLogger.Companion.info("开始下载到自定义路径: ${file.getAbsolutePath()}")
            // downloadFile is keyed by songId alone; the file argument appears only in the log
            // line above.
            val result: Result<File> = service.downloader.downloadFile(songId)

            result.onSuccess { downloadedFile ->
                AppLogger.Companion.info("下载成功: ${downloadedFile.getAbsolutePath()}")

                // 发送完成通知
                val notification =
                    service.downloader.notificationHelper.buildDownloadCompletedNotification(
                        service,
                        R.drawable.exo_ic_file_download,
                        null,
                        "$title - 已保存到: ${downloadedFile.getParent()}"
                    )
                // Same ID as BackupSavedNotifier, so successes from either download path overwrite
                // each other's notice.
                NotificationUtil.setNotification(service, 3, notification)

                // 在前台显示Toast
                if (showToast) {
                    Toast.makeText(
                        service,
                        "下载成功: $title\n保存到: ${downloadedFile.getParent()}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }.onFailure { e ->
                AppLogger.Companion.error(
                    e,
                    "下载失败: $songId"
                )
                // An exception without a message is shown with a fixed fallback text instead of
                // "null".
                val errorMessage = e.message ?: "未知错误"


                // 发送失败通知
                val notification =
                    service.downloader.notificationHelper.buildDownloadFailedNotification(
                        service,
                        R.drawable.exo_ic_notifications,
                        null,
                        "下载失败: $title - $errorMessage"
                    )
                // Failures use their own ID 4, so a failure notice does not replace a success
                // notice.
                NotificationUtil.setNotification(service, 4, notification)


                // 在前台显示Toast
                if (showToast) {
                    Toast.makeText(
                        service,
                        "下载失败: $title\n$errorMessage",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Handles throws that escape downloadFile or the notification calls; unlike the Result
            // failure path, it posts no toast even when showToast is true.
            AppLogger.Companion.error(
                e,
                "下载过程中出错: $songId"
            )
            val errorMessage = e.message ?: "未知错误"

            val notification =
                service.downloader.notificationHelper.buildDownloadFailedNotification(
                    service,
                    R.drawable.exo_ic_notifications,
                    null,
                    "下载出错: $title - $errorMessage"
                )
            NotificationUtil.setNotification(service, 4, notification)
        }
    }
}
