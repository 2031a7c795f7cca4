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
import app.checkout.state.SettingsServer
import androidx.compose.ui.test.hasText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (mvn -q test -Dtest=LaunchApp; the normal test run leaves it out):
 * starts the app from its manifest as a device would, against a backend on this machine that answers
 * the settings request (SettingsServer), prints the texts of its first screen and saves a screenshot
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun start() {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Search")).fetchSemanticsNodes().isNotEmpty() }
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
