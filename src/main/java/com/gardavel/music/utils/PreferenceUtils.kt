package com.gardavel.music.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// One store per process; its scope is off the main thread, so the blocking reads below can't deadlock.
private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)

/** The app's preferences, read synchronously where the lifecycle needs a value at once. */
object PreferenceUtils {
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.settingsStore

    @JvmStatic
    fun <T> readPreference(store: DataStore<Preferences>, key: Preferences.Key<T>, defaultValue: T): T =
        runBlocking { store.data.first()[key] ?: defaultValue }
}
