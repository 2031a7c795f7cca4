/*
 * Draws a solid color behind the content, in a ShapeProvider's shape, through Compose's
 * background.
 */
package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import com.teldevo.ui.theme.foundation.HtgRectangleShape
import com.teldevo.ui.theme.foundation.ShapeProvider

interface BackgroundModifier: ComposeModifier {

    fun BackgroundModifier.background(
        color: Color,
        shape: ShapeProvider = HtgRectangleShape
    ): BackgroundModifier = updateComposeModifier {
        // Unwraps the Compose Shape from the provider, which defaults to HtgRectangleShape.
        background(color, shape.shape)
    }
}
