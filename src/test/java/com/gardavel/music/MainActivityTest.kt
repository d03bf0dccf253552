package com.gardavel.music

import android.content.ComponentName
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.gardavel.music.playback.MusicService
import com.gardavel.music.stubs.KuwoStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
        assertEquals(ComponentName(activity, MusicService::class.java), shadowApp.nextStartedService.component)
        assertTrue(shadowApp.boundServiceConnections.contains(activity.callback))

        host.controller.pause().stop()
        assertTrue(shadowApp.unboundServiceConnections.contains(activity.callback))
        host.controller.destroy()
        host.close()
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
