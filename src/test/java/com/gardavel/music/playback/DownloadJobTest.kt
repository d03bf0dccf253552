/*
 * Runs a song download end to end under Robolectric against the stub Kuwo server, and checks the
 * saved file, the completion or failure notification and the toast. One test goes through the
 * whole app from a search result's menu. The other calls startSongDownload directly; `download`
 * then takes the start intent the app queued, builds the download service on it, and pumps the
 * main looper until notification 3 or 4 is posted. Every test starts the stub first. Teardown
 * destroys any service the helper built and clears the download manager helpers, so the next
 * test's application gets a fresh manager.
 */
package com.gardavel.music.playback

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.test.core.app.ApplicationProvider
import com.gardavel.music.AppHost
import com.gardavel.music.R
import com.gardavel.music.models.Track
import com.gardavel.music.stubs.KuwoStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A download started from a song's menu: the file, the notification and the toast. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Set only by `download`, so teardown can destroy that service; it stays null in the test that
     * launches the app through AppHost.
     */
    private var controller: ServiceController<ExoDownloadService>? = null

    @Before
    fun startStub() {
        KuwoStub.start()
    }

    @After
    fun stopService() {
        controller?.destroy()
        // The library keeps one download manager per service class across services; each test has its own app.
        DownloadService.clearDownloadManagerHelpers()
    }

    /** Starts the download as the menu does and runs the service on the intent it sends (for a song the API doesn't know). */
    private fun download(track: Track): ExoDownloadService {
        // join waits until the coroutine has sent its start intent, so the intent is already
        // recorded when the next line reads it.
        runBlocking { startSongDownload(app, track).join() }
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(ExoDownloadService::class.java, intent).also { controller = it }.create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 20_000
        // Polls until notification 3 (the success one in these tests) or 4 (the failure one) is
        // posted, and fails with a message after 20 s. idleFor moves the paused main clock on by
        // 10 ms so delayed main-thread work runs, and the sleep gives background threads time.
        while (shadowOf(notifications).getNotification(3) == null && shadowOf(notifications).getNotification(4) == null) {
            check(System.currentTimeMillis() < end) { "no download notification" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
        return service
    }

    /**
     * Reads the big-text extra; a missing extra turns into the string "null" rather than throwing.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()

    /** Run as a user runs it: a search result's menu, 下载, and the service the app starts. */
    @Test
    fun downloadFromAResultsMenuSavesTheAudioAndNamesTheFolder() {
        val song = KuwoStub.catalogue.search("River").first()
        val host = AppHost().launch()
        try {
            host.tap(app.getString(R.string.search))
            host.type("River")
            host.enter()
            host.hold(song.name)
            host.tap(app.getString(R.string.download))
            host.waitFor("the download notification") { shadowOf(notifications).getNotification(3) != null }

            // The expected name is "<song> - <artist>.wav" in the downloader's folder, and its
            // bytes must equal the WAV the stub serves for that song.
            val file = File(host.activity.playbackDownloader.downloadDir, "${song.name} - ${song.artist}.wav")
            assertArrayEquals(KuwoStub.catalogue.wav(song), file.readBytes())
            // Both the notification and the toast must name the folder the file was saved in.
            assertTrue(shadowOf(notifications).getNotification(3).text().contains(file.parent!!))
            assertTrue(ShadowToast.getTextOfLatestToast().contains(file.parent!!))
        } finally {
            host.close()
        }
    }

    @Test
    fun failedFetchGivesTheFailureNotificationAndToast() {
        // The stub doesn't know id 424242, so the fetch fails.
        val service = download(Track("424242", "Missing", listOf(Track.Artist(null, "Nobody")), 1, null, null))

        assertNull(shadowOf(notifications).getNotification(3))
        assertTrue(shadowOf(notifications).getNotification(4).text().contains("Missing"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Missing"))
        // listFiles() gives null when the folder doesn't exist; orEmpty counts that as no leftover
        // file.
        assertTrue(service.downloader.downloadDir.listFiles().orEmpty().none { it.name.startsWith("Missing") })
    }
}
