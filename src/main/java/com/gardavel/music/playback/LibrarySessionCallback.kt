package com.gardavel.music.playback

import android.content.Context
import androidx.media3.session.MediaLibraryService
import com.gardavel.music.db.MusicDao

/**
 * The library session's callback. The session's defaults answer every controller request.
 */
class LibrarySessionCallback(
    private val context: Context,
    private val database: MusicDao,
    private val downloader: PlaybackDownloader,
) : MediaLibraryService.MediaLibrarySession.Callback
