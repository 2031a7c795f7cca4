/*
 * Two surface building blocks that take their colours and sizes from HtgTheme and extend the
 * caller's modifier chain. One is a section card: a full-width column clipped to the medium shape,
 * filled with the gray surface and padded inside it. The other is a dotted divider drawn on a
 * Canvas.
 */
package app.ui.components2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import app.ui.compose.HtgTheme
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier

/** A section on a rounded surface card: [header] above [content], both padded. */
@Composable
fun HtgSectionCard(
    modifier: ModifierFactory = HtgModifier,
    header: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier.composeModifier()
            .fillMaxWidth()
            .clip(HtgTheme.shapes.medium.shape)
            .background(HtgTheme.colors.gray.surface)
            .padding(HtgTheme.spacing.small16),
    ) {
        header()
        content()
    }
}

/** A one-dp dotted line in the theme's border gray across the available width. */
@Composable
fun dottedLine(modifier: ModifierFactory = HtgModifier) {
    val color = HtgTheme.colors.gray.border
    val thickness = HtgTheme.spacing.one1
    Canvas(modifier.composeModifier().fillMaxWidth().height(thickness)) {
        // The stroke width is the canvas height in pixels, raised to at least 1 px so that a
        // sub-pixel height still draws. Dashes and gaps are each twice that width, so a 3 px
        // height gives 6 px on and 6 px off.
        val dot = size.height.coerceAtLeast(1f)
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = dot,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dot * 2, dot * 2)),
        )
    }
}
