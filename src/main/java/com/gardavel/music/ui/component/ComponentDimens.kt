/*
 * Shared dimension constants for list and item layouts.
 */
package com.gardavel.music.ui.component

import androidx.compose.ui.unit.dp

object ComponentDimens {
    val ItemEndPadding = 8.dp
}
