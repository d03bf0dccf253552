package com.gardavel.music.ui.screens

import android.content.Context

/** The link id and the context that ChunkDecoder.idOf and SettingsStringUtils.contextOf read. */
class UriLauncher(@JvmField val id: Int, @JvmField val context: Context)
