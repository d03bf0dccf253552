package com.gardavel.music.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Composable contents that the settings lambda classes hand to their buttons. */
object SettingsLambdas {
    /** The label of PlaylistLambda's clear-cache button. */
    @JvmField
    val playlistContent: @Composable RowScope.() -> Unit = { Text("清除缓存") }
}
