/*
 * Draws a bordered badge whose outline is a NotchedShape, and uses it to show caption text with
 * tabular digits. TabularText hands its width to Badge as the notch offset. Badge builds the shape
 * once, then uses it for the elevated node and, through borderShape, for the border stroke.
 */
package app.ui.components2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.teldevo.ui.theme.foundation.withStrongColor
import modifier.node
import app.ui.compose.HtgTheme

// Shows the text with tabular (fixed-width) digits inside a badge.
@Composable
fun TabularText(
    text: String,
    width: Dp = Dp.Unspecified,
) {
    // The width positions the notch rather than sizing the badge; Dp.Unspecified passes straight
    // through to NotchedShape.
    Badge(notchOffset = width) {
        val style = withStrongColor(HtgTheme.typography.caption)
        // "tnum" is the OpenType tabular-figures tag, so every digit takes the same width and
        // changing numbers keep their place.
        HtgText(
            text = text,
            style = style,
            textStyle = style.textStyle.copy(fontFeatureSettings = "tnum"),
        )
    }
}

@Composable
private fun Badge(
    elevation: Dp = BadgeDefaults.smallSpacing,
    bottomOffset: Dp = BadgeDefaults.extraSmallInset,
    notchWidth: Dp = BadgeDefaults.xxSmallSpacing,
    cornerRadius: Dp = BadgeDefaults.mediumSpacing,
    horizontalPadding: Dp = BadgeDefaults.extraSmallGap,
    verticalPadding: Dp = BadgeDefaults.twoSpacing,
    border: Boolean = true,
    notchOffset: Dp = Dp.Unspecified,
    content: @Composable () -> Unit,
) {
    val notchedShape = NotchedShape(
        bottomOffset = bottomOffset,
        notchWidth = notchWidth,
        cornerRadius = cornerRadius,
        notchOffset = notchOffset,
    )

    // Padding comes after the border, so it insets the content inside the stroke; with
    // verticalPadding 2dp and bottomOffset 4dp, the content gets 2dp above and 6dp below.
    val modifiers = Modifier
        .node(
            elevation = elevation,
            shape = notchedShape,
        )
        .run {
            // When border is false, the modifier chain passes through unchanged.
            if (!border) this
            else border(
                width = HtgTheme.dimensions.one1,
                color = HtgTheme.colors.gray.light,
                shape = notchedShape.borderShape,
            )
        }
        .padding(
            horizontal = horizontalPadding,
        )
        // The bottom offset leaves room below the content for the notch.
        .padding(
            top = verticalPadding,
            bottom = verticalPadding + bottomOffset,
        )

    Box(
        modifier = modifiers,
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
