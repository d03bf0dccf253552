package com.gardavel.music.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** What decides whether the root shows the search bar (read by SearchVisibilityCheck). */
class SearchBarState {
    /** The current route is one of the home page's top-level routes. */
    var onTopLevel by mutableStateOf(true)

    /** The bar holds the focus (the user is typing). */
    var active by mutableStateOf(false)
}
