package com.gardavel.music.stubs

import com.gardavel.music.network.CategoryApiService
import com.gardavel.music.network.KuwoMusicService
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KuwoStubTest {
    @Before
    fun startStub() {
        KuwoStub.start()
    }

    /** The app's OkHttp clients and HttpURLConnection (the player's and the downloads' client) reach the stub through the proxy and trust its TLS. */
    @Test
    fun appClientsReachTheStubOverTls() = runBlocking {
        val groups = CategoryApiService.getCategories().getOrThrow().data
        assertEquals(KuwoStub.catalogue.tagGroups.map { it.name }, groups.map { it.name })

        val song = KuwoStub.catalogue.songs[3]
        val url = KuwoMusicService.getSongPlayUrl(song.id, KuwoMusicService.AudioQuality.STANDARD).getOrThrow()
        assertTrue(url.startsWith("https://"))
        assertEquals(KuwoCatalogue.wav(song).toList(), URL(url).readBytes().toList())
    }
}
