/*
 * Draws a 20 dp play icon centred in a box that fills the card's column, using the pressed artwork
 * only when the card is active and its press state is true.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.gardavel.music.R

@Composable
fun ColumnScope.PlayIconCardContent(active: Boolean, tint: Color, pressedState: State<Boolean>) {
    Box(
        modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // Reading pressedState.value here means each press change recomposes the icon, while an
        // inactive card always shows the normal drawable whatever the press state.
        Icon(
            painter = painterResource(
                id = if (active && pressedState.value) R.drawable.icon_card_play_pressed
                else R.drawable.icon_card_play_normal
            ), contentDescription = "播放", modifier = Modifier.size(20.dp), tint = tint
        )
    }
}
