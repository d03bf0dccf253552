package com.gardavel.music

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.gardavel.music.playback.MusicService
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * The host's part of a launch under Robolectric: starts MainActivity from the launcher intent and,
 * as Android would on the activity's startService/bindService, creates MusicService and hands its
 * binder to the binding. Reads the Compose screen and acts on it as a user would.
 */
class AppHost {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    private var service: ServiceController<MusicService>? = null
    val activity: MainActivity get() = controller.get()

    fun launch(): AppHost {
        // A phone starts in touch mode: no view takes the focus until the user touches it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).create()
        val serviceIntent = Intent(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, serviceIntent).create().also { service = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MusicService::class.java), service.onBind(serviceIntent),
        )
        controller.start().postCreate(null).resume().visible()
        idle(500)
        return this
    }

    /** Ends the service (its media session is registered process-wide). */
    fun close() {
        service?.destroy()
        service = null
    }

    /** Runs the main looper (and the clock) for about [millis] ms, letting background work finish. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    private fun root(): SemanticsNode? = composeRoot(activity.window.decorView)?.semanticsOwner?.rootSemanticsNode

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode? = root()): List<SemanticsNode> =
        if (node == null) emptyList() else listOf(node) + node.children.flatMap { nodes(it) }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }.filter { it.isNotBlank() }

    /** The texts on screen, top to bottom as the tree holds them. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Clicks the first clickable node that shows [text] (or holds a node that does). */
    fun tap(text: String) {
        val node = nodes().firstOrNull { n -> n.texts().any { it.contains(text) } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: error("nothing to tap shows \"$text\"")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Types into the focused text field (replacing its text). */
    fun type(text: String) {
        focused().config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** The keyboard's action key (search/done) on the focused field. */
    fun enter() {
        focused().config[SemanticsActions.OnImeAction].action?.invoke()
    }

    private fun focused() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?: error("no focused field")

    fun back() = activity.onBackPressedDispatcher.onBackPressed()

    /** Draws the window into a PNG. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
