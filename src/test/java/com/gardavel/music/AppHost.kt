package com.gardavel.music

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.gardavel.music.playback.MusicService
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * The host's part of a launch under Robolectric: starts MainActivity from the launcher intent and,
 * as Android would on the activity's startService/bindService, creates MusicService and hands its
 * binder to the binding; each service the app starts is created (once) and given the intent in
 * onStartCommand. Reads the Compose screens of every window the app shows (dialogs included) and
 * acts on them as a user would.
 */
class AppHost {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()
    private val handledStarts = Collections.newSetFromMap(IdentityHashMap<Intent, Boolean>())
    val activity: MainActivity get() = controller.get()

    fun launch(): AppHost {
        // A phone starts in touch mode: no view takes the focus until the user touches it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).create()
        val serviceIntent = Intent(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, serviceIntent).create().also { services[MusicService::class.java] = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MusicService::class.java), service.onBind(serviceIntent),
        )
        controller.start().postCreate(null).resume().visible()
        idle(500)
        return this
    }

    /** Ends the services (MusicService's media session is registered process-wide). */
    fun close() {
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** Runs the main looper (and the clock) for about [millis] ms, letting background work finish. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A device draws each invalidated window, and Compose measures and places its content in that
            // draw; Robolectric doesn't always draw, so a screen's pending layout is done here.
            windows().flatMap { composeRoots(it) }.filterIsInstance<ViewRootForTest>()
                .filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            runStartedServices()
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    /** What Android does on startService: creates the service if it isn't running, then delivers the intent. */
    private fun runStartedServices() {
        shadowOf(app).allStartedServices.filter { handledStarts.add(it) }.forEach { intent ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Service>
            val service = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
            service.withIntent(intent).startCommand(0, handledStarts.size)
        }
    }

    /** The root views of the app's windows, bottom to top (the activity's first, then its dialogs). */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isAttachedToWindow }
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The node and those under it, but for the items a lazy list keeps off screen for reuse (deactivated). */
    private fun tree(node: SemanticsNode): List<SemanticsNode> =
        if (node.layoutInfo.isDeactivated) emptyList() else listOf(node) + node.children.flatMap { tree(it) }

    /** A node on screen, the index of its window (0 is the bottom one), what it shows and a field's typed text. */
    private class Shown(val window: Int, val node: SemanticsNode, val labels: List<String>, val typed: String?)

    private fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .filter { it.isNotBlank() }.distinct()

    /**
     * Every node of every window's screen, bottom window first, each in tree order, with what it
     * shows: its texts and content descriptions; a clickable node that shows nothing is named
     * "control N", numbered in this order.
     */
    private fun shown(): List<Shown> {
        var unnamed = 0
        return windows().flatMapIndexed { window, view ->
            composeRoots(view).flatMap { tree(it.semanticsOwner.rootSemanticsNode) }.map { node ->
                val typed = node.config.getOrNull(SemanticsProperties.EditableText)?.text?.ifBlank { null }
                val clickable = node.config.getOrNull(SemanticsActions.OnClick) != null
                val labels = node.labels().ifEmpty { if (clickable && typed == null) listOf("control ${++unnamed}") else emptyList() }
                Shown(window, node, labels, typed)
            }
        }
    }

    fun nodes(): List<SemanticsNode> = shown().map { it.node }

    /** The texts on screen, top to bottom as the trees hold them, window by window. */
    fun texts(): List<String> = shown().flatMap { it.labels + listOfNotNull(it.typed) }

    /**
     * The node to act on that shows [text] (or holds a node that does), in the topmost window that has one:
     * one whose text equals [text] first, then one whose text contains it, then a field whose typed text
     * equals or contains it. Waits up to 10 s for it to show.
     */
    private fun find(text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        val matches = listOf<(Shown) -> Boolean>(
            { text in it.labels }, { it.labels.any { label -> label.contains(text) } },
            { it.typed == text }, { it.typed?.contains(text) == true },
        )
        while (true) {
            val candidates = shown().filter { it.node.config.getOrNull(action) != null }.sortedByDescending { it.window }
            matches.firstNotNullOfOrNull { match -> candidates.firstOrNull(match) }?.let { return it.node }
            check(System.currentTimeMillis() < end) { "nothing to ${action.name} shows \"$text\"" }
            idle(50)
        }
    }

    /** The ids of the songs that start playing from now on, in order (the catalogue's songs last a second or two). */
    fun songsStartingToPlay(): MutableList<String?> {
        val player = activity.playbackHolder.service.player
        val played = mutableListOf<String?>()
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) played += player.currentMediaItem?.mediaId
            }
        })
        return played
    }

    /** Runs the app until [condition] holds, for up to 20 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on screen: ${texts()}" }
            idle(20)
        }
    }

    /** Clicks the node that shows [text]. */
    fun tap(text: String) {
        find(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Long-presses the node that shows [text]. */
    fun hold(text: String) {
        find(text, SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action?.invoke()
    }

    /** Scrolls the vertical list on screen (the topmost one) to its end. */
    fun scroll() {
        fun list() = nodes().lastOrNull {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        } ?: error("no list to scroll")
        repeat(20) {
            val list = list()
            val range = list.config[SemanticsProperties.VerticalScrollAxisRange]
            if (range.value() >= range.maxValue()) return
            list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 100_000f)
            idle(300)
        }
    }

    /** Types into the focused text field (replacing its text). */
    fun type(text: String) {
        focused().config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** The keyboard's action key (search/done) on the focused field. */
    fun enter() {
        focused().config[SemanticsActions.OnImeAction].action?.invoke()
    }

    private fun focused() = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?: error("no focused field")

    fun back() = activity.onBackPressedDispatcher.onBackPressed()

    /**
     * Draws the app's windows into a PNG, each over the one below it where the window manager puts it
     * (by its gravity; a dialog in the middle), dimming what is behind a window that asks for it.
     */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frame = Rect()
        windows().forEach { window ->
            val params = window.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
