/*
 * Exposes the device's stored songs from MusicDao as a state flow and keeps the page's view type
 * in SharedPreferences obtained on first use.
 */
package com.gardavel.music.viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardavel.music.ActionLambda
import com.gardavel.music.constants.ViewType
import com.gardavel.music.db.MusicDao
import com.gardavel.music.db.entities.Song
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The songs stored on this device, for the "local_music" page, and the page's view type, kept in
 * the "local_music_cache" preferences.
 */
class LocalMusicViewModel(val context: Context, musicDao: MusicDao) : ViewModel() {
    /**
     * Empty until MusicDao's flow first emits.
     */
    val songs: StateFlow<List<Song>> =
        musicDao.songs().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Lazy, so the cast runs on the first viewType access, not at construction.
     */
    private val prefs by lazy { ActionLambda(this, -1)() as SharedPreferences }

    /**
     * Read anew each time; a missing or unmatched stored name gives LIST.
     */
    var viewType: ViewType
        get() = ViewType.entries.firstOrNull { it.name == prefs.getString(VIEW_TYPE, null) } ?: ViewType.LIST
        set(value) = prefs.edit().putString(VIEW_TYPE, value.name).apply()

    private companion object {
        const val VIEW_TYPE = "view_type"
    }
}
