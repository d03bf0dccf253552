package com.gardavel.music.network

/**
 * Server addresses and request headers shared by the network services.
 */
object ServerConfig {
    const val PLAYLIST_IMPORT_URL = "https://wapi.kuwo.cn/api/playlist/import"

    object Headers {
        const val USER_AGENT_KEY = "User-Agent"
        const val USER_AGENT_VALUE =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
    }
}
