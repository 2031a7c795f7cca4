/*
 * Shows a count badge that fades and expands in when count is non-null and shrinks out when it
 * becomes null, plus a small dot with no text. Both fill their background from rememberBadgeColor,
 * which picks the error color when visible is true and the gray color otherwise. The count badge
 * measures its own height after layout and feeds it back as its minimum width, so short counts
 * render round and longer ones widen into a pill.
 */
package app.ui.components2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import app.ui.layout.HtgBox
import app.ui.layout.HtgBoxModifier
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.state.rememberValueState
import app.ui.util.pxToDp

private val BadgeHeight = 6.dp

@Composable
private fun rememberBadgeColor(
    visible: Boolean,
    errorColor: Color = HtgTheme.colors.error.main,
    grayColor: Color = HtgTheme.colors.gray.light
): Color {
    // Keyed on visible alone, so the color is chosen again only when visible flips; a new
    // errorColor or grayColor with the same visible keeps the earlier color.
    val color by remember(visible) {
        mutableStateOf(if (visible) errorColor else grayColor)
    }
    return color
}

@Composable
fun AnimatedBadge(
    count: Int? = null,
    visible: Boolean = true,
    modifier: HtgRowModifier = HtgRowModifier,
) {
    AnimatedVisibility(
        visible = count != null,
        enter = fadeIn() + expandHorizontally(),
        exit = fadeOut() + shrinkHorizontally()
    ) {
        val shownCount by rememberValueState(count)

        HtgRow(modifier) {
            // Measured height of the badge, used to keep it at least as wide as it is tall
            var heightPx by remember { mutableStateOf(0) }

            with(HtgBoxModifier) {
                // On first layout heightPx is 0, so there is no width floor; once measured, say
                // 20px tall, minWidth becomes 20px in dp and recomposition keeps the badge at
                // least square.
                HtgBox(
                    HtgBoxModifier
                        .sizeIn(minWidth = heightPx.pxToDp())
                        .background(rememberBadgeColor(visible), HtgTheme.shapes.pill)
                        .clip(HtgTheme.shapes.pill)
                        .padding(horizontal = HtgTheme.spacing.two2)
                        .onGloballyPositioned { coordinates -> heightPx = coordinates.size.height },
                    Alignment.Center,
                ) {
                    // A null shownCount renders as empty text rather than "null".
                    BasicText(text = shownCount?.toString().orEmpty())
                }
            }
        }
    }
}

@Composable
fun Pill(
    visible: Boolean = true
) {
    with(HtgBoxModifier) {
        // A 6dp square with the pill shape draws as a small filled dot.
        HtgBox(
            HtgBoxModifier
                .size(BadgeHeight)
                .background(rememberBadgeColor(visible), HtgTheme.shapes.pill)
        )
    }
}
