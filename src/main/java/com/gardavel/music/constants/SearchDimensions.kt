package com.gardavel.music.constants

import androidx.compose.ui.unit.dp

/** Height of one suggestion row under the search bar. */
val SuggestionItemHeight = 56.dp
