package com.gardavel.music.playback

import android.os.Looper
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.playback.queues.ListQueue
import com.gardavel.music.stubs.KuwoStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Playing a queue: the service's player holds it at the start index, resolves the id and plays. */
@RunWith(RobolectricTestRunner::class)
class MusicServicePlaybackTest {
    private val songs = KuwoStub.catalogue.songs.take(3)

    @Before
    fun startStub() {
        KuwoStub.start()
    }

    @Test
    fun playQueueResolvesTheTappedSongStoresItAndPlays() {
        val controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        val items = songs.map { Track(it.id, it.name, listOf(Track.Artist(it.artistId, it.artist)), it.duration, null, null).toMediaItem() }

        try {
            service.playQueue(ListQueue("results", items, 1))
            waitUntil { service.player.isPlaying }

            assertEquals(3, service.player.mediaItemCount)
            assertEquals(songs[1].id, service.player.currentMediaItem?.mediaId)
            assertTrue(KuwoStub.requestCount("/api/v1/www/music/playUrl") > 0)
            val stored = runBlocking(Dispatchers.IO) { service.musicDao.song(songs[1].id).first() }
            assertEquals(songs[1].name, stored?.song?.title)
            assertEquals(listOf(songs[1].artist), stored?.artists?.map { it.name })
            // The play is in the history.
            waitUntil { runBlocking(Dispatchers.IO) { service.musicDao.events().first() }.any { it.event.songId == songs[1].id } }
        } finally {
            controller.destroy()
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The player's own thread waits on the (paused) system clock: let it move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }
}
