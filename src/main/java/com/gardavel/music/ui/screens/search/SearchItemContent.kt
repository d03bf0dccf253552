/*
 * Holds reusable lazy-list item bodies for the search screen's states: centered progress spinners
 * in a 200dp box, empty-result and error messages, and a divider. Every value is a composable
 * lambda with a LazyItemScope receiver, so callers can pass it directly as item content.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardavel.music.ui.component.EmptyStateView

// List items shown by the search screen
object SearchItemContent {
    val loadingPlaceholder: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Modifier.animateItem() is only available inside LazyItemScope, which is why these values are
     * typed as scoped lambdas; it lets the message animate when the list inserts or moves it.
     */
    val emptyResultMessage: @Composable LazyItemScope.() -> Unit = {
        EmptyStateView(
            2131099838,
            "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u7ed3\u679c",
            Modifier.animateItem(),
        )
    }

    val loadingIndicator: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * A plain text variant of the empty state, laid out in the same 200dp centered box as the
     * loading items and with no item animation.
     */
    val emptyResultText: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text("\u6ca1\u6709\u627e\u5230\u76f8\u5173\u7ed3\u679c")
        }
    }

    /**
     * Unlike emptyResultMessage, the text here is resolved through stringResource during
     * composition.
     */
    val errorMessage: @Composable LazyItemScope.() -> Unit = {
        EmptyStateView(
            2131099838,
            stringResource(2131493126),
            Modifier.animateItem(),
        )
    }

    val divider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }
}
