package com.gardavel.music.constants

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The preference keys MainActivity reads: keyA and keyB at start, keyC when it is destroyed. */
object AppKeys {
    @JvmField
    val keyA = stringPreferencesKey("keyA")

    @JvmField
    val keyB = booleanPreferencesKey("keyB")

    /** Whether a finishing activity stops the playing service. */
    @JvmField
    val keyC = booleanPreferencesKey("keyC")
}
