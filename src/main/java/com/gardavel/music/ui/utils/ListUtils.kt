package com.gardavel.music.ui.utils

import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat

/** Small helpers MainActivity calls from Java. */
object ListUtils {
    /** With false the content draws edge to edge, under the system bars. */
    @JvmStatic
    fun setLightStatusBars(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    @JvmStatic
    fun stateFor(initial: Any?): MutableState<Any?> = mutableStateOf(initial)
}
