package com.gardavel.music.playback

import android.content.Context
import android.os.Environment
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import com.gardavel.music.db.MusicDao
import com.gardavel.music.network.KuwoMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.concurrent.Executor

/**
 * Saves songs as audio files for ExoDownloadService, and holds the service's download manager and
 * notification helper (channel "download").
 */
class PlaybackDownloader(
    private val context: Context,
    val songRepository: MusicDao,
    private val downloadCache: SimpleCache,
    private val databaseProvider: StandaloneDatabaseProvider,
) {
    val notificationHelper = DownloadNotificationHelper(context, DOWNLOAD_CHANNEL_ID)

    val downloadManager: DownloadManager by lazy {
        DownloadManager(context, databaseProvider, downloadCache, DefaultHttpDataSource.Factory(), Executor(Runnable::run))
    }

    /** The folder downloadFile saves into: the shared Music folder. */
    val downloadDir: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

    /** The app's own Music folder, used when [downloadDir] can't be written. */
    val backupDir: File
        get() = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: File(context.filesDir, Environment.DIRECTORY_MUSIC)

    /**
     * Fetches the song's play URL and saves the audio in [downloadDir], named "title - artists.ext"
     * for a stored song and by id otherwise. Any failure comes back as a failed Result.
     */
    suspend fun downloadFile(songId: String): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val url = KuwoMusicService.getSongPlayUrl(songId, KuwoMusicService.getPreferredQuality(context)).getOrThrow()
            val song = songRepository.song(songId).first()
            val extension = listOf("mp3", "flac", "aac", "wav").firstOrNull { url.contains("format=$it") || url.contains(".$it") } ?: "mp3"
            val fileName = if (song != null) {
                "${song.song.title} - ${song.artists.joinToString("、") { it.name }}.$extension".replace("[\\\\/:*?\"<>|]".toRegex(), "_")
            } else {
                "酷我音乐_$songId.$extension"
            }
            val dir = downloadDir.apply { mkdirs() }
            val file = File(dir, fileName)
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }
    }

    companion object {
        const val DOWNLOAD_CHANNEL_ID = "download"
    }
}
