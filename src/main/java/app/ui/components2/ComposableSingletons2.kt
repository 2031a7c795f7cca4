package app.ui.components2

import androidx.compose.runtime.Composable
import app.ui.layout.RowScope2

/**
 * An object, so every reader gets the same lambda instance.
 */
internal object ComposableSingletons2 {
    // Row content that draws nothing.
    val lambda: @Composable RowScope2.() -> Unit = {}
}
