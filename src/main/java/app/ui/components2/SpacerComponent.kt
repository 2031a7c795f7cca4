package app.ui.components2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.modifier.composeModifier

/**
 * Empty space of the given width and/or height; an unspecified side takes no size of its own. The
 * size modifier's chain is applied after the width and height.
 */
@Composable
fun Spacer(
    sizeModifier: SpacerModifier = SpacerModifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    modifier: SpacerModifier = sizeModifier,
) {
    var size: Modifier = Modifier
    if (width != Dp.Unspecified) {
        size = size.width(width)
    }
    if (height != Dp.Unspecified) {
        size = size.height(height)
    }
    Spacer(size.then(modifier.composeModifier()))
}

/**
 * [HtgSpacer] under the names the booking banners and filters call: `SpacerComponent(width = ...)`
 * and `SpacerComponent.Spacer(spaceHeight = ...)`.
 */
object SpacerComponent {
    @Composable
    operator fun invoke(
        modifier: app.ui.modifier.ModifierFactory = HtgSpacerModifier,
        width: Dp = Dp.Unspecified,
        height: Dp = Dp.Unspecified,
        size: Dp = Dp.Unspecified,
    ) = HtgSpacer(modifier, width, height, size = size)

    @Composable
    fun Spacer(
        width: Dp = Dp.Unspecified,
        height: Dp = Dp.Unspecified,
        spaceWidth: Dp = width,
        spaceHeight: Dp = height,
    ) = HtgSpacer(width = spaceWidth, height = spaceHeight)
}
