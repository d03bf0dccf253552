package com.gardavel.music.ui.component

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import com.gardavel.music.viewmodels.SongInfo

/** The dialog [AppDialogs] shows for an item (a search result's song menu). */
class DialogState {
    var visible by mutableStateOf(false)
        private set
    var item by mutableStateOf<Any?>(null)
        private set
    var context: Context? = null
        private set

    /** The search results the shown song belongs to (its menu plays them from that song). */
    var results: List<SongInfo> = emptyList()

    fun show(context: Context, item: Any?) {
        this.context = context
        this.item = item
        visible = true
    }

    fun setShown(shown: Boolean) {
        visible = shown
    }
}

val LocalDialogState = staticCompositionLocalOf { DialogState() }
