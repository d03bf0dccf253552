package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gardavel.music.R

// Card content: a row filling the card with the play icon and the "play all" label, both drawn in [tint].
class PlayAllHeader(val tint: Long, val kind: Int) :
    Function3<ColumnScope, Composer, Int, Unit> {

    // The same string is both the icon's description and the visible label, so editing one
    // without the other makes them disagree. tint colours the icon and the text alike.
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_play),
                "\u64ad\u653e\u5168\u90e8",
                Modifier.size(24.dp),
                Color(tint.toULong())
            )
            // A 12 spacer separates the 24 icon from the label.
            Spacer(Modifier.width(12.dp))
            Text(
                "\u64ad\u653e\u5168\u90e8",
                color = Color(tint.toULong()),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * kind only picks a branch. 0 takes the first branch, and every other value, negative
     * included, takes the second, which emits the same row.
     */
    // The lambda is a ComposableLambda, whose first function arity is 2, so a cast to Function3 fails.
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> (content as ComposableLambda)(cardScope, composer, changed)
            else -> (content as ComposableLambda)(cardScope, composer, changed)
        }
    }
}
