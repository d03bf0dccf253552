package com.gardavel.music

import android.app.Notification
import android.app.NotificationManager
import com.gardavel.music.stubs.KuwoStub
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The start command (README), not a test: kept out of the normal run by surefire's excludes and
 * run by name with -Dtest=StartApp. Starts the Kuwo replacement, launches the app, then performs the
 * steps of -Dsteps (";"-separated: "tap:TEXT", "hold:TEXT", "type:TEXT", "enter", "scroll", "back",
 * "wait:SECONDS"). After the launch and after each step it prints the texts on screen (every window's),
 * what else a user would see (a new toast, each notification posted, an activity the app starts), and
 * writes a screenshot PNG to -Dscreens.dir (default target/screens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        KuwoStub.start()
        val dir = File(System.getProperty("screens.dir").takeUnless { it.isNullOrBlank() || it.startsWith("\${") } ?: "target/screens")
        val steps = System.getProperty("steps").takeUnless { it.isNullOrBlank() || it.startsWith("\${") }
            ?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val host = AppHost().launch()
        show(host, dir, 0, "start")
        steps.forEachIndexed { index, step ->
            val argument = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "tap" -> host.tap(argument)
                "hold" -> host.hold(argument)
                "scroll" -> host.scroll()
                "type" -> host.type(argument)
                "enter" -> host.enter()
                "back" -> host.back()
                "wait" -> host.idle(((argument.toDoubleOrNull() ?: 1.0) * 1000).toLong())
                else -> error("unknown step \"$step\"")
            }
            host.idle(700)
            show(host, dir, index + 1, step)
        }
        host.close()
    }

    private fun show(host: AppHost, dir: File, index: Int, step: String) {
        val file = File(dir, "step-%02d.png".format(index))
        host.screenshot(file)
        println("== step $index: $step (screenshot ${file.path})")
        host.texts().forEach { println("  $it") }
        if (ShadowToast.shownToastCount() > toasts) println("  [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        val manager = host.app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).activeNotifications.forEach {
            val extras = it.notification.extras
            val shown = "${extras.getCharSequence(Notification.EXTRA_TITLE)}: " +
                "${extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: extras.getCharSequence(Notification.EXTRA_TEXT)}"
            if (notifications.put(it.id, shown) != shown) println("  [notification] $shown")
        }
        // An activity the app starts: its action and the URI's scheme only.
        generateSequence { shadowOf(host.app).nextStartedActivity }.forEach {
            println("  [activity] ${it.action} ${it.data?.scheme.orEmpty()}")
        }
    }

    private var toasts = 0
    private val notifications = mutableMapOf<Int, String>()
}
