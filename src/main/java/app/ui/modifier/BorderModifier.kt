/*
 * Lets a chain draw a border: the shape provider is unwrapped to its Compose shape and passed with
 * width and color to Compose's border.
 */
package app.ui.modifier

import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.teldevo.ui.theme.foundation.HtgShapeProvider

interface BorderModifier : ComposeModifier {

    fun BorderModifier.border(
        width: Dp,
        color: Color,
        shape: HtgShapeProvider
    ): BorderModifier {
        return updateComposeModifier { border(width, color, shape.shape) }
    }

}
