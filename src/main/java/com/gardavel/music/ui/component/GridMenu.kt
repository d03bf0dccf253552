/*
 * Builds grid menus from resource ids. GridMenu wraps a LazyVerticalGrid with adaptive columns,
 * GridMenuItem adds one tappable icon-over-title cell, and OnlineSongMenu is a one-entry menu
 * built from the two. Because GridMenuItem extends LazyGridScope, it can only be called inside a
 * grid's content builder such as GridMenu's.
 */
package com.gardavel.music.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardavel.music.R

/** A menu whose entries ([GridMenuItem]) are laid out in a grid. */
@Composable
fun GridMenu(modifier: Modifier = Modifier, content: LazyGridScope.() -> Unit) {
    // Adaptive columns fit as many as possible at no less than 96 dp each; e.g. 360 dp of width
    // gives 3 columns (360 / 96 = 3.75, rounded down), each 120 dp wide.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 96.dp),
        modifier = modifier.fillMaxWidth(),
        content = content,
    )
}

/** One entry of a [GridMenu]: an icon over its title. */
fun LazyGridScope.GridMenuItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // GridMenuItem is not composable; it only registers a lazy item, and the cell's UI is composed
    // when the grid lays it out.
    item {
        Column(
            modifier = Modifier
                .clickable(enabled = enabled, onClick = onClick)
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No content description: the title text below labels the cell.
            Icon(painterResource(icon), contentDescription = null)
            Text(
                text = stringResource(title),
                style = MaterialTheme.typography.labelLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** The menu of an online song: play it. */
@Composable
fun OnlineSongMenu(onPlay: () -> Unit) {
    // A single play entry whose tap calls onPlay.
    GridMenu {
        GridMenuItem(icon = R.drawable.ic_play, title = R.string.play, onClick = onPlay)
    }
}
