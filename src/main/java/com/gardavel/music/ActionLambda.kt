/*
 * Wraps a captured object and an integer opcode in a no-argument function, so one class can serve
 * as many small callbacks. Each call casts the capture to the type its opcode expects and runs one
 * action. Some branches change state and return Unit; others return a value such as a map, a
 * Boolean or a preferences object. If the capture's type does not fit the opcode, the cast throws
 * when the function is invoked.
 */
package com.gardavel.music

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.gardavel.music.constants.SearchSource
import com.gardavel.music.constants.ViewType
import com.gardavel.music.db.entities.EventEntry
import com.gardavel.music.models.Track
import com.gardavel.music.ui.component.DialogState
import com.gardavel.music.viewmodels.LocalMusicViewModel
import com.gardavel.music.viewmodels.PlaybackViewModel
import com.gardavel.music.viewmodels.playRandomSongs
import kotlinx.coroutines.launch

/**
 * 根据操作码对捕获对象执行相应操作的回调。
 */
class ActionLambda(val capture: Any?, val opcode: Int) : () -> Any? {
    /**
     * The opcode is fixed when the object is built, so an instance always takes the same branch.
     * Any opcode above 14, or below 0, goes to the else branch.
     */
    override operator fun invoke(): Any? = when (opcode) {
        0 -> {
            val onQueryChange = capture as (TextFieldValue) -> Unit
            onQueryChange(TextFieldValue(""))
        }
        1 -> {
            val searchSource = capture as MutableState<SearchSource>
            // This switches between the two sources. The `when` compiles as an exhaustive
            // expression only while SearchSource has exactly these two entries.
            searchSource.value = when (searchSource.value) {
                SearchSource.KUWO -> SearchSource.LOCAL
                SearchSource.LOCAL -> SearchSource.KUWO
            }
        }
        2 -> {
            val state = capture as DialogState
            state.setShown(false)
        }
        3 -> {
            val mediaMetadata = capture as Track
            mediaMetadata
        }
        4 -> {
            // Merges every list in the map's values into one map keyed by event id. If two entries
            // share an id, the one met later in iteration wins.
            val filteredEventsMap = capture as Map<*, *>
        filteredEventsMap
            .values
            .flatMap { it as Iterable<*> }
            .associateBy { (it as EventEntry).event.id }
        }
        5 -> {
            val viewModels = capture as () -> Unit
            viewModels.invoke()
        }
        6 -> {
            val viewModels = capture as () -> Unit
            viewModels.invoke()
        }
        7 -> {
            val musicViewModel = capture as PlaybackViewModel
            // The work runs on the IO dispatcher in the view model's scope, so it is cancelled
            // along with the view model. The branch returns Unit at once, without waiting for the
            // work.
            musicViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                musicViewModel.playRandomSongs()
            }
            Unit
        }
        8 -> {
            val viewModels = capture as () -> Unit
            viewModels.invoke()
        }
        9 -> {
            val lazyGridState = capture as LazyGridState
        // True only while an item whose key is "loading" is among the grid's visible items.
        lazyGridState.layoutInfo.visibleItemsInfo.any { it.key == "loading" }
        }
        10 -> {
            val viewModels = capture as () -> Unit
            viewModels.invoke()
        }
        11 -> {
            val viewModels = capture as () -> Unit
            viewModels.invoke()
        }
        12 -> {
            val viewType = capture as MutableState<ViewType>
            viewType.value = viewType.value.next()
        }
        13 -> {
            val viewType = capture as MutableState<ViewType>
            viewType.value = viewType.value.next()
        }
        14 -> {
            val viewType = capture as MutableState<ViewType>
            viewType.value = viewType.value.next()
        }
        else -> {
            val viewModel = capture as LocalMusicViewModel
            viewModel.context.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE)
        }
    }
}
