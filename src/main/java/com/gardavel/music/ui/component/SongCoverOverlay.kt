package com.gardavel.music.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gardavel.music.R

/**
 * Drawn over a song cover: the box takes [modifier] (its background marks a selected card); a
 * selected card that is [downloaded] shows the download mark in [color].
 */
@Composable
fun SongCoverOverlay(modifier: Modifier, selected: Boolean, downloaded: Boolean, color: Color) =
    StateOverlay(modifier, selected && downloaded, R.drawable.exo_ic_file_download, color)

/** The same overlay for a playlist song: a selected card shows the play mark while [isPlaying]. */
@Composable
fun CoverOverlay(modifier: Modifier, selected: Boolean, isPlaying: Boolean, color: Color) =
    StateOverlay(modifier, selected && isPlaying, R.drawable.ic_play, color)

@Composable
private fun StateOverlay(modifier: Modifier, active: Boolean, @DrawableRes icon: Int, color: Color) {
    Box(modifier, contentAlignment = Alignment.Center) {
        if (active) {
            Icon(painterResource(icon), null, Modifier.size(24.dp), color)
        }
    }
}
