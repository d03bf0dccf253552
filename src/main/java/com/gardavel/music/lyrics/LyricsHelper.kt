package com.gardavel.music.lyrics

import android.content.Context

/**
 * The music service's lyrics helper; the service builds one with the application context.
 */
class LyricsHelper(private val context: Context)
