package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.ui.compose.HtgTheme
import app.ui.layout.HtgModifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import icons.ButtonIcon

/** The navigation icon of a top bar and what a tap on it does. */
class IconParams(
    val icon: ButtonIcon,
    val contentDescription: String? = null,
    val onClick: () -> Unit,
)

/** Heights of the collapsing header: expanded and collapsed. */
private val ExpandedTopBarHeight = 112.dp
private val CollapsedTopBarHeight = 56.dp

/**
 * A header that collapses from [expandedHeight] to [collapsedHeight] as the content scrolls; the
 * state is saved across configuration changes.
 */
@Composable
fun rememberCollapsingHeaderState(
    expandedHeight: Dp = ExpandedTopBarHeight,
    collapsedHeight: Dp = CollapsedTopBarHeight,
): CollapsingHeaderState {
    val density = LocalDensity.current
    return rememberSaveable(saver = CollapsingToolbarState.saver) {
        with(density) {
            CollapsingToolbarState(
                expandedHeight = expandedHeight.toPx(),
                collapsedHeight = collapsedHeight.toPx(),
                scrollable = true,
            )
        }
    }
}

/**
 * The screen's top bar: navigation icon and title. Its height follows the header state, from the
 * expanded height (or [height], when given) down to the collapsed height, and the title shrinks
 * from a heading to a sub-heading as it collapses.
 */
@Composable
fun TopBar(
    navTitle: String,
    collapsingHeaderState: CollapsingHeaderState,
    modifier: ModifierFactory = HtgModifier,
    iconParams: IconParams? = null,
    height: Dp = Dp.Unspecified,
) {
    val density = LocalDensity.current
    val fraction = collapsingHeaderState.collapsedFraction
    val expanded = if (height != Dp.Unspecified) height else with(density) { collapsingHeaderState.maxHeight.toDp() }
    val collapsed = with(density) { collapsingHeaderState.minHeight.toDp() }
    val fonts = HtgTheme.localTypeScale
    val titleStyle = if (fraction < 0.5f) fonts.headingMedium else fonts.subHeadingMedium
    Box(
        modifier.composeModifier()
            .fillMaxWidth()
            .height(lerp(expanded, collapsed, fraction))
            .background(HtgTheme.colors.gray.surface)
            .padding(horizontal = HtgTheme.spacing.small16),
    ) {
        Row(
            modifier = Modifier.height(collapsed).align(Alignment.TopStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconParams != null) {
                Icon(
                    imageVector = iconParams.icon.getImageVector(),
                    contentDescription = iconParams.contentDescription,
                    tint = HtgTheme.colors.gray.content,
                    modifier = Modifier
                        .size(HtgTheme.spacing.xLarge40)
                        .clickable(role = Role.Button, onClick = iconParams.onClick)
                        .padding(HtgTheme.spacing.xxSmall8),
                )
            }
        }
        BasicText(
            text = navTitle,
            style = titleStyle.toTextStyle(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(if (fraction < 0.5f) Alignment.BottomStart else Alignment.CenterStart)
                .padding(
                    start = if (fraction < 0.5f || iconParams == null) 0.dp else HtgTheme.spacing.xxLarge48,
                    bottom = if (fraction < 0.5f) HtgTheme.spacing.xSmall12 else 0.dp,
                ),
        )
    }
}
