package com.gardavel.music.network

import io.ktor.client.HttpClient

/** Holds the app's shared ktor client, which ServiceHelperUtil.httpClient() hands out. */
object AnnouncementService {
    @JvmField
    val client = HttpClient()
}
