package app.ui.components2

import androidx.compose.runtime.Composable
import app.ui.layout.BoxAlignModifier

/**
 * Box content that renders [content] with [spacing] as its argument.
 *
 * @property content The content, receiving [spacing]
 * @property spacing The value passed to [content]
 */
internal class BoxSpacedContentLambda(
    private val content: @Composable (Float) -> Unit,
    private val spacing: Float,
) {
    /**
     * Renders [content] with [spacing].
     *
     * @param boxScope The scope of the enclosing box
     */
    @Composable
    internal fun renderSpaced(boxScope: BoxAlignModifier) {
        // The spacing fixed at construction is passed unchanged on every call; content decides how
        // to use it.
        content(spacing)
    }
}
