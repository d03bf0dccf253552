package com.gardavel.music

import com.gardavel.music.stubs.KuwoStub
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README), not a test: kept out of the normal run by surefire's excludes and
 * run by name with -Dtest=StartApp. Starts the Kuwo replacement, launches the app, then performs the
 * steps of -Dsteps (";"-separated: "tap:TEXT", "type:TEXT", "enter", "back", "wait:SECONDS"). After
 * the launch and after each step it prints the texts on screen and writes a screenshot PNG to
 * -Dscreens.dir (default target/screens).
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
    }
}
