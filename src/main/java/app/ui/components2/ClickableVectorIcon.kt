/*
 * Draws a rating icon as a partly filled shape: the whole vector is tinted with the primary
 * colour, then the part right of the fraction is painted again in the secondary colour. The icon
 * is drawn as a square of the icon size, and it becomes clickable with an unbounded ripple only
 * when a click handler is given.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.ui.components2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import icons.IconCatalog
import iconsources.toIconSource
import iconstyles.styled
import modifiers.composeModifier
import units.dpToPx
import units.pxToDp
import vectors.toVectorIcon

@Composable fun ClickableVectorIcon(
    fraction: Float,
    modifier: SizeConstraintsModifier2 = SizeConstraintsModifier2,
    primaryColor: ColorRole = ColorRole.Primary,
    secondaryColor: ColorRole = ColorRole.GreyLight,
    iconSize: IconSize = IconSize.Medium16,
    onClick: (() -> Unit)? = null,
) {
    val iconVector = IconCatalog.ratingIcon.toIconSource().styled().toVectorIcon().imageVector()
    val painter = rememberVectorPainter(iconVector)
    val value = iconSize.size
    val sizePx = dpToPx(value)
    // The ripple radius is 90% of the icon edge, converted back to dp; a 40px icon gets a 36px
    // radius.
    val rippleRadius = pxToDp(0.9f * sizePx)
    val rippleIndication = rememberRipple(bounded = false, radius = rippleRadius)
    // Keyed on size, modifier and handler, so the interaction source lives on across
    // recompositions until one of them changes; with no handler there is no click handling or
    // ripple.
    val iconModifier = remember(value, modifier, onClick) {
        val sizedModifier = Modifier.size(value).then(modifier.composeModifier)
        if (onClick != null) {
            sizedModifier.clickable(
                interactionSource = MutableInteractionSource(),
                indication = rippleIndication,
                onClick = onClick,
            )
        } else {
            sizedModifier
        }
    }
    val primary = primaryColor.color
    val secondary = secondaryColor.color

    Canvas(
        modifier = iconModifier,
        onDraw = {
            val iconDrawSize = painter.intrinsicSize.copy(width = sizePx, height = sizePx)
            with(painter) {
                // The icon is drawn at the square pixel size rather than at the painter's
                // intrinsic size.
                draw(iconDrawSize, colorFilter = ColorFilter.tint(primary))
            }
            // Repaint the part past the fraction in the secondary colour
            if (fraction < 1f) {
                // With sizePx 40 and fraction 0.25, left is 10, so the first 10px stay primary and
                // the rest turns secondary; a fraction of 0 or below repaints the whole icon.
                clipRect(
                    left = sizePx * fraction,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    clipOp = ClipOp.Intersect,
                ) {
                    with(painter) {
                        draw(iconDrawSize, colorFilter = ColorFilter.tint(secondary))
                    }
                }
            }
        }
    )
}
