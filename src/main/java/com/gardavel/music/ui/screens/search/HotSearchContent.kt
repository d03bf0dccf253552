/*
 * Renders the hot-search block: a heading, a wrapping row of tappable tags read from the
 * hotSearches state, and a divider, all emitted straight into the caller's layout with no
 * container of their own. Tapping a tag clears any error and hands the tag text to the caller's
 * query callback.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gardavel.music.SearchController

/**
 * 热门搜索内容区块
 * 显示标题和搜索标签列表
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HotSearchContent(
    hotSearches: State<List<String>>,
    onQueryChange: (String) -> Unit,
    controller: SearchController,
    errorMessage: MutableState<String?>
) {
    // 标题
    Text(
        text = "热门搜索",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium
    )

    // 搜索标签列表
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Reading hotSearches.value subscribes this composable, so a new list recomposes the row.
        // An empty list leaves only the heading and the divider.
        hotSearches.value.forEach { tag ->
            SearchTagChip(
                text = tag,
                onClick = remember(onQueryChange, tag, controller, errorMessage) {
                    {
                        // This is cleared before the query changes so that an earlier error does
                        // not stay beside the results for the new tag.
                        errorMessage.value = null
                        onQueryChange(tag)
                    }
                }
            )
        }
    }

    // 底部分隔线
    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
}
