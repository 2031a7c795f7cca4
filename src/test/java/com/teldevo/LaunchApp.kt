package com.teldevo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import com.teldevo.ui.screens.main.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.hasText
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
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
        val file = File("target/start.png")
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
