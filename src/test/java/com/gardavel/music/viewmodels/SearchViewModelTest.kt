/*
 * Robolectric tests of SearchViewModel against KuwoStub, which each test starts first so that the
 * app's HTTP traffic goes through the stub's proxy. Each test drives the view model and then polls
 * with awaitIdle until loading stops. withNoServer points the proxy at a dead port to make
 * requests fail. The tests check twenty-item search pages, that a blank keyword sends nothing,
 * that a failed load-more is retried on the same page, and the built-in hot-search fallback.
 */
package com.gardavel.music.viewmodels

import android.os.Looper
import com.gardavel.music.stubs.KuwoStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val searchPath = "/search/searchMusicBykeyWord"

    @Before
    fun startStub() {
        KuwoStub.start()
    }

    /**
     * Each round drains the main looper, because the view model's results land there; it polls
     * every 20 ms for up to 20 s until isLoading is false and until holds, and fails otherwise.
     */
    private fun awaitIdle(viewModel: SearchViewModel, until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.isLoading.value && until()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("search did not finish")
    }

    /** Runs [block] while no server answers: the proxy points at a closed port. */
    private fun withNoServer(block: () -> Unit) {
        val port = System.getProperty("https.proxyPort")
        // Binding port 0 and closing the socket at once yields a free port with no listener, so
        // proxied connections are refused.
        System.setProperty("https.proxyPort", java.net.ServerSocket(0).use { it.localPort }.toString())
        try {
            block()
        } finally {
            // Restores the stub's port so later steps reach it again.
            System.setProperty("https.proxyPort", port)
        }
    }

    @Test
    fun searchListsAPageOfTwentyAndEmptyKeywordSendsNothing() {
        val viewModel = SearchViewModel()
        val expected = KuwoStub.catalogue.search("Aria").map { "MUSIC_" + it.id }

        viewModel.search("Aria")
        awaitIdle(viewModel) { viewModel.searchResults.value.isNotEmpty() }
        assertEquals(expected.take(20), viewModel.searchResults.value.map { it.musicId })
        assertTrue(viewModel.hasMore.value)

        val requests = KuwoStub.requestCount(searchPath)
        viewModel.search("")
        awaitIdle(viewModel)
        assertEquals(emptyList<SongInfo>(), viewModel.searchResults.value)
        // An unchanged count shows the blank keyword cleared results without a request.
        assertEquals(requests, KuwoStub.requestCount(searchPath))
    }

    @Test
    fun aLoadMoreThatFailsLoadsTheSamePageNextTime() {
        val viewModel = SearchViewModel()
        val expected = KuwoStub.catalogue.search("Aria").map { "MUSIC_" + it.id }
        viewModel.search("Aria")
        awaitIdle(viewModel) { viewModel.searchResults.value.isNotEmpty() }

        // No server answers the first load-more.
        withNoServer {
            // A pooled keep-alive connection would still reach the stub, so eviction forces a new,
            // failing one.
            viewModel.client.connectionPool.evictAll()
            viewModel.loadMore()
            awaitIdle(viewModel)
        }
        assertEquals(20, viewModel.searchResults.value.size)
        viewModel.loadMore()
        awaitIdle(viewModel)
        // The retry yields every match, so the failure did not advance the page.
        assertEquals(expected, viewModel.searchResults.value.map { it.musicId })
    }

    @Test
    fun hotSearchesComeFromTheApiElseTheBuiltInList() {
        val viewModel = SearchViewModel()
        viewModel.loadHotSearches()
        awaitIdle(viewModel) { viewModel.hotSearchList.value.isNotEmpty() }
        assertEquals(KuwoStub.catalogue.hotKeywords(), viewModel.hotSearchList.value)

        withNoServer {
            val offline = SearchViewModel()
            offline.loadHotSearches()
            awaitIdle(offline) { offline.hotSearchList.value.isNotEmpty() }
            assertEquals(24, offline.hotSearchList.value.size)
            // No overlap with the stub's keywords shows the list came from the fallback.
            assertTrue(offline.hotSearchList.value.none { it in KuwoStub.catalogue.hotKeywords() })
        }
    }
}
