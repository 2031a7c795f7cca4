package com.teldevo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import coil.Coil
import com.teldevo.ui.screens.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.hasText
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (mvn -q test -Dtest=LaunchApp; the normal test run leaves it out):
 * starts the app from its manifest as a device would, against the backend stand-in on this machine
 * (stubs/backend), prints the texts of its first screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    val compose = createAndroidComposeRule<MainActivity>()

    lateinit var backend: BackendStandIn

    /** Starts the backend stand-in and points the app's base-URL setting at it; App Startup's provider runs first, as on a device. */
    private val backendRule = object : ExternalResource() {
        override fun before() {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teldevo.androidx-startup")
            backend = BackendStandIn.start()
            MainApplication.instance.environmentSettings.setBaseUrl(backend.baseUrl)
        }

        override fun after() = backend.stop()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(compose)

    @Test
    fun start() {
        // The Search tab, then the top locations it loads from the backend.
        val topLocation = backend.data.locations.maxBy { it.homes.size }.name
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(topLocation)).fetchSemanticsNodes().isNotEmpty() }
        // The tabs' own screens (fragments' compose views) stand as further roots beside the activity's.
        val texts = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().let { roots ->
            generateSequence(roots) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .map { it.text }
                .toList()
        }
        println("First screen of ${compose.activity.javaClass.name}:")
        texts.forEach { println("  $it") }
        // Coil loads the top locations' images off the main thread, which the rule's idling doesn't follow: wait until
        // each one laid out on screen is in its memory cache, then until the main thread has handed them to their painters.
        val images = backend.data.locations.count { compose.onAllNodesWithContentDescription(it.name, useUnmergedTree = true).fetchSemanticsNodes().any { it.size.height > 0 } }
        compose.waitUntil(30_000) { Coil.imageLoader(compose.activity).memoryCache!!.keys.size >= images }
        compose.waitForIdle()
        val file = File("target/start.png")
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The app's crossfade starts at an image's first draw and runs on the clock, which stands still on this host
        // between frames that it doesn't draw: a first draw starts it, the screenshot is drawn once it has ended.
        view.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
