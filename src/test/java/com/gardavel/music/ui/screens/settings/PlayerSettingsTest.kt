/*
 * Opens the player settings through the UI, picks lossless quality, and checks the choice stays
 * selected after leaving and reopening the page. It then plays a search result and reads the
 * stub's playUrl requests for that song to see which quality each one asked for. The preferences
 * DataStore outlives the test's application, so teardown clears it after closing the host to keep
 * the choice out of other tests.
 */
package com.gardavel.music.ui.screens.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import com.gardavel.music.AppHost
import com.gardavel.music.R
import com.gardavel.music.stubs.KuwoStub
import com.gardavel.music.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 设置 → 播放 as a user reaches it: the audio quality that play URLs ask for. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest {
    private lateinit var host: AppHost

    @Before
    fun launch() {
        KuwoStub.start()
        host = AppHost().launch()
    }

    @After
    fun close() {
        host.close()
        // The settings store outlives each test's application.
        runBlocking { PreferenceUtils.dataStore(host.app).edit { it.clear() } }
    }

    private fun openPlayerSettings() {
        host.tap(host.app.getString(R.string.nav_settings))
        // "外观" is one of the settings page's rows, so seeing it shows the page has opened.
        host.waitFor("the settings page") { "外观" in host.texts() }
        host.tap("播放")
    }

    /**
     * True when a selected node shows exactly this text.
     */
    private fun marked(text: String) = host.nodes().any {
        it.config.getOrNull(SemanticsProperties.Selected) == true && it.config.getOrNull(SemanticsProperties.Text)?.any { shown -> shown.text == text } == true
    }

    @Test
    fun aChosenQualityStaysMarkedAndIsAskedForAndALosslessMggPlaysAtStandard() {
        openPlayerSettings()
        host.tap("无损音质")
        host.waitFor("无损音质 to be marked") { marked("无损音质") }
        // Back out to the home page, then open the page again to see whether the choice survived.
        repeat(2) { host.back(); host.idle(300) }
        openPlayerSettings()
        host.waitFor("无损音质 to be marked again") { marked("无损音质") }
        assertFalse(marked("标准音质"))
        repeat(2) { host.back(); host.idle(300) }

        val song = KuwoStub.catalogue.search("Lantern").first()
        val played = host.songsStartingToPlay()
        host.tap(host.app.getString(R.string.search))
        host.type("Lantern")
        host.tap(song.name)
        host.waitFor("a song to play") { played.isNotEmpty() }
        // The lossless answer is an .mgg file, so the song is asked for again at standard quality and plays.
        assertEquals(song.id, played.first())
        // Only this song's requests, in the order the stub received them.
        val asked = KuwoStub.requests("/api/v1/www/music/playUrl").filter { it.queryParameter("mid") == song.id }
        // The lossless ask comes first and the standard mp3 ask second.
        assertEquals(listOf("2000kflac", "128kmp3"), asked.take(2).map { it.queryParameter("br") })
    }
}
