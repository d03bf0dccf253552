/*
 * Robolectric tests of MainActivity, run through AppHost against the started KuwoStub. The launch
 * puts a ComposeView in the content and starts and binds MusicService, and stopping unbinds it.
 * Finishing while a song plays stops the service only when the settings switch is on. The home
 * page shows its tabs, and back returns to it. The stub is started before each test, and the
 * DataStore preferences are cleared after each one, so a switch one test turns on doesn't reach
 * the next.
 */
package com.gardavel.music

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.edit
import com.gardavel.music.constants.AppKeys
import com.gardavel.music.playback.MusicService
import com.gardavel.music.stubs.KuwoStub
import com.gardavel.music.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun startStub() {
        KuwoStub.start()
    }

    /** The state loops of the constructor and the lifecycle end, and make their calls. */
    @Test
    fun lifecycleSetsContentStartsBindsAndUnbindsTheService() {
        val host = AppHost().launch()
        val activity = host.activity
        val shadowApp = shadowOf(host.app)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is ComposeView)
        assertNotNull(activity.musicDao)
        // nextStartedService takes the earliest start still queued, so it must be the launch's
        // start of MusicService.
        assertEquals(ComponentName(activity, MusicService::class.java), shadowApp.nextStartedService.component)
        assertTrue(shadowApp.boundServiceConnections.contains(activity.callback))

        // Pausing and stopping is where the test expects the bound callback to be unbound.
        host.controller.pause().stop()
        assertTrue(shadowApp.unboundServiceConnections.contains(activity.callback))
        host.controller.destroy()
        host.close()
    }

    /** Finishing the app while a song plays stops MusicService only once 设置 → 播放's switch is on. */
    @Test
    fun closingTheAppWhilePlayingStopsTheServiceOnlyWithTheSwitchOn() {
        // With the switch off no stop is recorded, so the result is null.
        assertNull(closeWhilePlaying(switchOn = false))
        assertEquals(ComponentName(AppHost().app, MusicService::class.java), closeWhilePlaying(switchOn = true)?.component)
    }

    /** Launches, turns the switch on if asked, plays a search result, finishes; returns the service the app stopped. */
    private fun closeWhilePlaying(switchOn: Boolean): Intent? {
        val host = AppHost().launch()
        try {
            if (switchOn) {
                host.tap(host.app.getString(R.string.nav_settings))
                host.waitFor("the settings page") { "外观" in host.texts() }
                host.tap("播放")
                host.tap("关闭应用时停止播放")
                // The test polls DataStore until keyC reads true; the default false covers an
                // absent key.
                host.waitFor("the switch to be stored") { PreferenceUtils.readPreference(PreferenceUtils.dataStore(host.app), AppKeys.keyC, false) }
                host.back()
                host.back()
            }
            host.tap(host.app.getString(R.string.search))
            host.type("Aria")
            // No enter is sent: the tap waits up to ten seconds for the first catalogue match for
            // "Aria" to show by name.
            host.tap(KuwoStub.catalogue.search("Aria").first().name)
            host.waitFor("a song to play") { host.activity.playbackHolder.service.player.isPlaying }
            host.activity.finish()
            host.controller.pause().stop().destroy()
            // Read only after destroy, so a stop made anywhere in the teardown counts.
            return shadowOf(host.app).nextStoppedService
        } finally {
            // In finally so the services end even when a wait times out.
            host.close()
        }
    }

    @After
    fun clearSettings() {
        runBlocking { PreferenceUtils.dataStore(AppHost().app).edit { it.clear() } }
    }

    /** Launching shows the home page, and the bound service's controller reaches the activity. */
    @Test
    fun launchShowsHomePageWithBoundController() {
        val host = AppHost().launch()

        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("排行榜", "分类", "设置")))
        val controller = host.activity.playbackHolder
        assertNotNull(controller)
        assertSame(MusicService::class.java, controller!!.service.javaClass)

        host.tap("排行榜")
        host.idle(300)
        assertTrue(host.texts().none { it == "分类" })
        host.back()
        host.idle(300)
        assertTrue(host.texts().contains("分类"))
        host.close()
    }
}
