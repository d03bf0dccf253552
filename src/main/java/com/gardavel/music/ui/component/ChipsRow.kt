/*
 * Draws a horizontally scrollable strip of filter chips from value and label pairs; the caller
 * owns the selection, passing it in as currentValue and getting taps back through onValueUpdate.
 */
package com.gardavel.music.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A row of filter chips; the chip of [currentValue] is selected. */
@Composable
fun <E> ChipsRow(
    chips: List<Pair<E, String>>,
    currentValue: E,
    onValueUpdate: (E) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
) {
    // Background is applied before horizontalScroll so the colour fills the fixed row while the
    // chips scroll; padding after the scroll pads the scrolled content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Selection uses ==, so every pair whose value equals currentValue shows selected; tapping
        // an already selected chip still calls onValueUpdate with its value.
        chips.forEach { (value, label) ->
            FilterChip(
                selected = value == currentValue,
                onClick = { onValueUpdate(value) },
                label = { Text(label) },
            )
        }
    }
}
