package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Composes [block] once in an activity and returns what it produced. */
fun <T> composeValue(block: @Composable () -> T): T {
    var result: Result<T>? = null
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent { result = runCatching { block() } }
    ShadowLooper.idleMainLooper()
    return result!!.getOrThrow()
}
