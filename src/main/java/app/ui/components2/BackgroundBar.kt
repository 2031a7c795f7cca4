/*
 * Draws a solid bar of fixed thickness in one color. The caller's modifier becomes a Compose
 * modifier, the size rule for the orientation and the background color are appended, and the
 * result is passed to HtgBox.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.layout.HtgBox
import app.ui.layout.HtgBoxModifier
import app.ui.compose.HtgTheme
import app.ui.modifier.toComposeModifier
import app.ui.modifier.withModifier

@Composable
fun drawBar(
    modifier: BarModifier = BarModifier,
    color: Color = HtgTheme.colors.gray.dark,
    size: Dp = HtgTheme.spacing.one1,
    orientation: Orientation = Orientation.Horizontal,
) {
    // Horizontal spans the full width with height equal to size; vertical spans the full height
    // with width equal to size.
    val sizeModifier = when (orientation) {
        Orientation.Horizontal -> Modifier.fillMaxWidth().height(size)
        Orientation.Vertical -> Modifier.fillMaxHeight().width(size)
    }

    // Background comes after the size rule, so the color fills the sized bar.
    val barModifier = modifier.toComposeModifier()
        .then(sizeModifier)
        .background(color)
    HtgBox(HtgBoxModifier.withModifier(barModifier))
}
