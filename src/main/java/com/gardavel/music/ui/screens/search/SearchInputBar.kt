/*
 * Renders a single tappable row that shows the current search query between a dimmed search icon
 * and two dimmed icon buttons. The composable keeps no state of its own: tapping the row calls
 * onClick, and the two buttons call onClear and onFillTextField, leaving the caller to decide what
 * each event does.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gardavel.music.R
import com.gardavel.music.constants.SuggestionItemHeight
import com.gardavel.music.ui.component.ComponentDimens

@Composable
fun SearchInputBar(
    modifier: Modifier,
    query: String,
    onClick: () -> Unit,
    onClear: () -> Unit,
    onFillTextField: () -> Unit,
) {

    // The row height is fixed to SuggestionItemHeight, and clickable is applied before the end
    // padding, so the tap area also covers that padded strip.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(SuggestionItemHeight)
            .clickable(onClick = onClick)
            .padding(end = ComponentDimens.ItemEndPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(0.5f),
        )
        // weight(1f) gives the text whatever width the icon and buttons leave over, so a long
        // query is cut to one ellipsized line and never pushes the buttons off the row.
        Text(
            text = query,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The button handles its own clicks, so tapping it fires onClear instead of the row's
        // onClick.
        IconButton(
            onClick = onClear,
            modifier = Modifier.alpha(0.5f),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = null,
            )
        }
        IconButton(
            onClick = onFillTextField,
            modifier = Modifier.alpha(0.5f),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_input_text_box),
                contentDescription = null,
            )
        }
    }
}
