@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.components2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import ripple.ColorRippleTheme
import effects.elevated
import icon.ButtonIcon
import iconview.HtgIcon
import iconmodifier.IconSize
import iconview.IconTint
import layout.HtgBox
import layout.HtgModifier
import app.ui.layout.HtgRow
import layout.HtgRowScope
import app.ui.compose.HtgTheme

/** The pill button's colors under the name its functions use. */
typealias ButtonColors = PillButtonColors

/**
 * A pill shaped button with optional [leadingIcon], [text], [trailingIcon], and [badge].
 *
 * @param selected passed on to the border colors of [colors]
 * @param toggled - cross fades between the two labels, and fades out icons and the badge
 */
@Composable
fun PillButton(
    onClick: () -> Unit,
    text: String,
    size: PillButtonModifier = PillButtonModifier,
    style: PillButtonStyle = PillButtonStyle.Primary,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    badge: Int? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    toggled: Boolean = false,
    colors: ButtonColors = ButtonColors.defaultColors(),
) = HtgPillButton(
    onClick, size, style, enabled, selected, colors,
) {

    // The box stacks the toggle label over the row, so the two cross fade in the same place
    // instead of sitting side by side.
    HtgBox(contentAlignment = Alignment.Center) {
        androidx.compose.animation.AnimatedVisibility(
            visible = toggled,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ToggleLabel(colors.toggledTextColor, toggled)
        }

        // Alpha only hides the row while toggled; it stays in layout, so the button keeps the
        // row's width and does not jump in size when the label swaps.
        HtgRow(
            modifier = HtgModifier.graphicsLayer(
                alpha = animateFloatAsState(if (toggled) 0F else 1F).value
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            leadingIcon?.let {
                // Icons are decorative next to the text label, so they carry no content
                // description.
                HtgIcon(it, IconSize.Small, IconTint.ContentColor, contentDescription = null)
                // The spacer sits between the icon and the text, so an absent icon leaves no stray
                // gap.
                HtgSpacer(width = HtgTheme.spacing.xxSmall8)
            }

            HtgText(
                text = text,
                style = HtgTheme.localTypeScale.label,
                color = LocalContentColor.current,
            )

            trailingIcon?.let {
                HtgSpacer(width = HtgTheme.spacing.xxSmall8)
                HtgIcon(it, IconSize.Small, IconTint.ContentColor, contentDescription = null)
            }


            AnimatedBadge(
                count = badge,
                modifier = HtgModifier.padding(start = HtgTheme.spacing.xxSmall8)
            )
        }
    }
}

/**
 * A pill-shaped button container with customizable content, elevation, and appearance options.
 *
 * @param onClick Callback function to be called when the button is clicked.
 * @param size Modifier for the size of the button.
 * @param style The style of the button, which can be Primary or Basic.
 * @param enabled Determines if the button is enabled or disabled.
 * @param selected Passed on to the border colors of [colors].
 * @param colors The colors of the button.
 * @param contentPadding Padding applied to the content inside the button.
 * @param content Row scoped composable children of the button.
 *
 */
@Composable
private fun HtgPillButton(
    onClick: () -> Unit,
    size: PillButtonModifier = PillButtonModifier,
    style: PillButtonStyle = PillButtonStyle.Primary,
    enabled: Boolean = true,
    selected: Boolean = false,
    colors: ButtonColors = ButtonColors.defaultColors(),
    contentPadding: PaddingValues = PaddingTokens.paddingValues(),
    content: @Composable HtgRowScope.() -> Unit,
) {
    // Turning off minimum interactive enforcement lets the pill be shorter than Material's minimum
    // touch target size.
    CompositionLocalProvider(
        LocalRippleTheme provides ColorRippleTheme(colors.rippleEffectColor()),
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalContentColor provides if (enabled) colors.enabledColor() else colors.disabledColor()
    ) {
        val composeModifier = size.composeModifier
        // Disabled buttons get no elevation whatever the style; only enabled Primary buttons are
        // raised.
        val elevation =
            if (!enabled) Dp.Unspecified else when (style) {
                PillButtonStyle.Primary -> HtgTheme.elevation.small
                PillButtonStyle.Basic -> Dp.Unspecified
            }
        // Material's own elevation is turned off, and the shadow comes from the elevated modifier
        // using the pill shape. A 50 percent corner radius makes a pill at any height.
        Button(
            onClick = onClick,
            modifier = composeModifier.elevated(
                elevation = elevation,
                shape = HtgTheme.shapes.pill,
            ),
            enabled = enabled,
            elevation = null,
            shape = RoundedCornerShape(50),
            border = colors.border(style, selected),
            colors = colors.templateColors(style),
            contentPadding = contentPadding
        ) {
            HtgRow(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) { content() }
        }
    }
}
