/*
 * Tests the play URL resolution behind the player's data source, with a MusicService built under
 * Robolectric to supply the context and the database. The factory's urlCache maps a song id to a
 * URL and an expiry time in epoch millis. DelegatingAdapter.resolveDataSpec swaps a DataSpec keyed
 * by a song id for the resolved URL, and ResolvePlayUrl is the lookup it relies on. Requests to
 * the stub's playUrl path are counted to tell a cache hit from a lookup. The tests cover expiry,
 * an id the stub doesn't know, a non-numeric key and a song offered only as mgg.
 */
package com.gardavel.music.playback

import androidx.media3.datasource.DataSpec
import com.gardavel.music.network.KuwoMusicService
import com.gardavel.music.stubs.KuwoStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController

/** The resolver the player's data source uses: the URL cache, the lookup and its failure path. */
@RunWith(RobolectricTestRunner::class)
class PlayUrlResolutionTest {
    /**
     * The stub path counted to detect lookups.
     */
    private val playUrlPath = "/api/v1/www/music/playUrl"
    private lateinit var factory: KuwoMediaSourceFactory
    private lateinit var resolver: DelegatingAdapter
    private lateinit var controller: ServiceController<MusicService>

    @Before
    fun setUp() {
        KuwoStub.start()
        controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        factory = KuwoMediaSourceFactory(service, service.musicDao)
        resolver = DelegatingAdapter(factory, 0)
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    /**
     * Both the URI and the cache key carry the id, so each test varies only that id.
     */
    private fun spec(id: String) = DataSpec.Builder().setUri(id).setKey(id).build()

    @Test
    fun cachedUrlServesUntilItExpiresThenTheLookupRefreshesItAndStoresTheSong() {
        val id = KuwoStub.catalogue.songs[4].id
        // Expiry 60 s ahead keeps the entry fresh, so the first resolve must serve it and the
        // request count must stay unchanged.
        factory.urlCache[id] = Pair("https://cached.example/$id.wav", System.currentTimeMillis() + 60_000)
        val before = KuwoStub.requestCount(playUrlPath)

        assertEquals("https://cached.example/$id.wav", resolver.resolveDataSpec(spec(id)).uri.toString())
        assertEquals(before, KuwoStub.requestCount(playUrlPath))

        // An expiry one millisecond in the past forces a real lookup.
        factory.urlCache[id] = Pair("https://cached.example/$id.wav", System.currentTimeMillis() - 1)
        val resolved = resolver.resolveDataSpec(spec(id)).uri.toString()

        assertTrue(resolved, resolved.endsWith("/audio/$id.wav"))
        assertEquals(resolved, factory.urlCache[id]?.first)
        // After the refresh, the cache holds the new URL with an expiry in the future.
        assertTrue(factory.urlCache[id]!!.second > System.currentTimeMillis())
        // A song the database doesn't hold gets a placeholder row.
        assertEquals(id, runBlocking(Dispatchers.IO) { factory.songRepository.song(id).first() }?.song?.id)
    }

    @Test
    fun unknownSongFailsBothLookupsAndTheSpecStaysAsItIs() {
        val start = KuwoStub.requestCount(playUrlPath)
        val failure = runCatching {
            // Called directly rather than through the adapter, so the failure surfaces as an
            // exception that runCatching captures.
            runBlocking { ResolvePlayUrl("424242", KuwoMusicService.AudioQuality.HIGH, factory).resolve() }
        }
        assertTrue(failure.isFailure)
        // The failed lookup is retried once at STANDARD quality.
        assertEquals(start + 2, KuwoStub.requestCount(playUrlPath))
        // A failed lookup leaves nothing in the cache.
        assertTrue(factory.urlCache.isEmpty())

        val original = spec("424242")
        // On failure the adapter hands back the very same DataSpec instance instead of throwing.
        assertSame(original, resolver.resolveDataSpec(original))
        // Non-numeric keys are not looked up at all.
        val before = KuwoStub.requestCount(playUrlPath)
        val other = spec("local-file")
        assertSame(other, resolver.resolveDataSpec(other))
        assertEquals(before, KuwoStub.requestCount(playUrlPath))
    }

    @Test
    fun anMggOnlySongAsksAgainAtStandardThenGetsTheMp3Rewrite() {
        val mggOnly = KuwoStub.catalogue.songs.first { it.mggOnly }
        val start = KuwoStub.requestCount(playUrlPath)
        // The first answer for this song is an mgg file, so a second request is made and its mp3
        // URL is the one returned: two requests in all.
        val rewritten = resolver.resolveDataSpec(spec(mggOnly.id)).uri.toString()
        assertTrue(rewritten, rewritten.endsWith("/audio/${mggOnly.id}.mp3"))
        assertEquals(start + 2, KuwoStub.requestCount(playUrlPath))
    }
}
