package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Composes [block] once in an activity and returns what it produced. The activity is destroyed
 * afterwards, so its composition leaves no running recomposer behind for later tests.
 */
fun <T> composeValue(block: @Composable () -> T): T {
    var result: Result<T>? = null
    val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    controller.get().setContent { result = runCatching { block() } }
    ShadowLooper.idleMainLooper()
    controller.pause().stop().destroy()
    ShadowLooper.idleMainLooper()
    return result!!.getOrThrow()
}
