/*
 * Holds the bottom menu's content as observable state: show replaces whatever is shown and dismiss
 * clears it, and AppDialogs recomposes on either.
 */
package com.gardavel.music.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The menu [AppDialogs] shows at the bottom of the screen (null content: none). */
class MenuState {
    /**
     * Backed by mutableStateOf, so composables that read content recompose when it changes; only
     * show and dismiss can write it.
     */
    var content by mutableStateOf<(@Composable ColumnScope.() -> Unit)?>(null)
        private set

    fun show(content: @Composable ColumnScope.() -> Unit) {
        this.content = content
    }

    fun dismiss() {
        content = null
    }
}

/**
 * A static local: providing another MenuState recomposes the whole subtree under the provider
 * rather than only its readers.
 */
val LocalMenuState = staticCompositionLocalOf { MenuState() }
