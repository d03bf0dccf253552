/*
 * Placeholder for a list with nothing to show: a 48 dp icon centred above a body-large message,
 * the column padded 32 dp on all sides with 12 dp between icon and text.
 */
package com.gardavel.music.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An icon over a message, for a list with nothing to show. */
@Composable
fun EmptyStateView(@DrawableRes icon: Int, text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and the 32 dp padding are appended to it.
    Column(
        modifier = modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // message.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}
