package com.gardavel.music

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.gardavel.music.db.MusicDao
import com.gardavel.music.playback.PlaybackController

/** The service's controller while MainActivity is bound to it, else null. */
val LocalPlaybackController: ProvidableCompositionLocal<PlaybackController?> = staticCompositionLocalOf { null }

val LocalDatabase: ProvidableCompositionLocal<MusicDao> = staticCompositionLocalOf { error("No database provided") }

/** The insets a screen's content keeps clear of (the root's top bar already takes the status bar). */
val LocalContentWindowInsets: ProvidableCompositionLocal<WindowInsets> = staticCompositionLocalOf { WindowInsets(0, 0, 0, 0) }
