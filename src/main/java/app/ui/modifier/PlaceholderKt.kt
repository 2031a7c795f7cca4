/*
 * Adds a placeholder to a SizeModifier chain; the composable overload takes color, highlight and
 * default shape from AppTheme's gray shades and small shape, then delegates to the explicit
 * overload.
 */
package app.ui.modifier

import D1.b
import D1.b_2
import D1.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.teldevo.ui.theme.foundation.ShapeProvider
import theme.AppTheme

@Composable
public fun SizeModifier.placeholder(
    visible: Boolean,
    shape: ShapeProvider = AppTheme.shapes.small
): SizeModifier {
    return placeholder(
        visible = visible,
        color = AppTheme.colors.gray.placeholderShade(),
        shape = shape,
        highlight = b_2.b(AppTheme.colors.gray.highlightShade())
    )
}

public fun SizeModifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: ShapeProvider,
    highlight: b_2?
): SizeModifier = updateComposeModifier {
    // Passes the provider's Compose shape; highlight may be null.
    d(visible, color, shape.shape, highlight)
}
