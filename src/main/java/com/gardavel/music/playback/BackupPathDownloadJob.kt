/*
 * Downloads a Kuwo track through a plain URL connection into targetDir. run() fetches a play URL
 * at the preferred quality, reads the song row to build a readable file name, and streams the
 * response to disk. It then shows BackupSavedNotifier on the main thread; any exception is logged
 * and, only when showToast is set, reported through BackupFailureNotifier.
 */
package com.gardavel.music.playback

import com.gardavel.music.AppLogger
import com.gardavel.music.db.entities.Song
import com.gardavel.music.network.KuwoMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class BackupPathDownloadJob(
    private val service: ExoDownloadService,
    private val targetDir: File,
    private val songId: String,
    private val title: String,
    private val showToast: Boolean
) {
    suspend fun run() {
        try {
            AppLogger.Companion.info("使用备选路径下载: ${targetDir.getAbsolutePath()}")
            val quality: KuwoMusicService.AudioQuality = KuwoMusicService.getPreferredQuality(service)
            val urlResult: Result<String> =
                KuwoMusicService.getSongPlayUrl(songId, quality)
            // Turning a failed Result into an exception routes it to the outer catch.
            val url: String = urlResult.getOrElse { e ->
                throw Exception(
                    "获取酷我音乐播放链接失败: ${e.message}"
                )
            }

            // first() takes only the current value of the song flow; a null row falls back to an
            // ID-based name below.
            val song: Song? =
                service.downloader.songRepository.database.song(songId).first()

            // The format is guessed from URL substrings in this order, so the first match wins and
            // a URL matching none keeps mp3; for example "…/x.flac?sig=1" gives flac.
            var extension: String? = "mp3"
            if (url.contains("format=mp3") || url.contains(".mp3")) {
                extension = "mp3"
            } else if (url.contains("format=flac") || url.contains(".flac")) {
                extension = "flac"
            } else if (url.contains("format=aac") || url.contains(".aac")) {
                extension = "aac"
            } else if (url.contains("format=wav") || url.contains(".wav")) {
                extension = "wav"
            }

            val fileName: String?
            if (song != null) {
                val artists: String = song.artists
                    .joinToString(
                        "、",
                        transform = { it.name })
                // Characters forbidden in file names are swapped for underscores across the whole
                // name, so title "A/B" by artist "X" becomes "A_B - X.mp3".
                fileName =
                    "${song.song.title} - $artists.$extension".replace("[\\\\/:*?\"<>|]".toRegex(), "_")
            } else {
                fileName = "酷我音乐_$songId.$extension"
            }

            val outputFile = File(targetDir, fileName)
            AppLogger.Companion.info("开始下载酷我音乐: $songId 到 ${outputFile.getAbsolutePath()}")

            val connection = URL(url).openConnection()
            connection.connect()

            val inputStream = connection.getInputStream()
            // If the output file cannot be opened, the already opened input is closed before the
            // error reaches the outer catch.
            val outputStream = runCatching { FileOutputStream(outputFile) }.onFailure { inputStream.close() }.getOrThrow()
            val buffer = ByteArray(1024)
            try {
                var len: Int
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    outputStream.write(buffer, 0, len)
                }

                AppLogger.Companion.info("酷我音乐下载完成: ${outputFile.getAbsolutePath()}")

                // Toasts must be shown from a thread with a Looper, so the notifier runs on Main.
                withContext(Dispatchers.Main) {
                    BackupSavedNotifier(
                        service,
                        title,
                        outputFile,
                        showToast
                    ).show()
                }
            } finally {
                // Both streams are closed whether the copy finishes or throws; a partly written
                // file stays on disk.
                outputStream.close()
                inputStream.close()
            }
        } catch (e: Exception) {
            AppLogger.Companion.error(
                e,
                "备选路径下载失败: $songId"
            )
            if (showToast) {
                withContext(Dispatchers.Main) {
                    BackupFailureNotifier(
                        service,
                        title,
                        e
                    ).show()
                }
            }
        }
    }
}
