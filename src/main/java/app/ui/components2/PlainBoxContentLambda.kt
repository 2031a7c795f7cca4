package app.ui.components2

import androidx.compose.runtime.Composable
import app.ui.layout.BoxAlignModifier

/**
 * Box content that renders [content].
 *
 * @property content The content rendered inside the box
 */
internal class PlainBoxContentLambda(
    private val content: @Composable () -> Unit
) {
    /**
     * Renders [content] inside the box.
     *
     * @param boxScope The scope of the enclosing box
     */
    @Composable
    internal fun renderBox(boxScope: BoxAlignModifier) {
        // Content takes no receiver, so it is called the same way whatever box encloses it.
        content()
    }
}
