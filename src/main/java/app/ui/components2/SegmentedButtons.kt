/*
 * Builds pill-shaped icon buttons whose background and icon colour follow a selected flag and a
 * label style. SelectableButton takes its icon and colour from a SelectableIconState and passes
 * them to SelectableIconButton. SelectableIconButton draws a ThemedIcon inside the private
 * IconButtonContent wrapper, which stacks shadow, background and padding modifiers before handing
 * off to a Material IconButton. rememberSelectableState keeps one state object per icon and colour
 * combination and writes the current selected flag into it on every recomposition.
 */
package app.ui.components2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import buttons.ButtonIcon
import iconmodifier.ContentColor
import iconmodifier.IconSize
import iconmodifier.ThemedIcon
import modifiers.composeModifier
import theme.AppTheme

/**
 * Sizes cascade through defaults: padding sets iconSize, which sets size, and only size reaches
 * both the icon and the wrapper. For example, passing only padding = Large gives an icon of size
 * Large.
 */
@Composable
fun SelectableIconButton(
    onClick: () -> Unit,
    modifier: IconButtonModifier = IconButtonModifier.Default,
    selected: Boolean = true,
    style: LabelStyle = LabelStyle.Regular,
    padding: IconSize = IconSize.Medium,
    icon: ButtonIcon,
    contentColor: ContentColor = ContentColor.GrayExtraDarkColor,
    contentDescription: String? = null,
    iconSize: IconSize = padding,
    size: IconSize = iconSize,
    iconContentColor: ContentColor = contentColor,
) {
    // The icon colour is remembered from selected and iconContentColor, which defaults to
    // contentColor.
    IconButtonContent(
        onClick = onClick,
        modifier = modifier,
        selected = selected,
        style = style,
        padding = size,
        content = {
            val iconColor by ComponentColors.rememberIconColor(selected, iconContentColor)
            ThemedIcon(
                icon = icon,
                size = size,
                contentColor = iconColor,
                contentDescription = contentDescription,
            )
        },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun IconButtonContent(
    onClick: () -> Unit,
    modifier: IconButtonModifier = IconButtonModifier.Default,
    selected: Boolean = true,
    style: LabelStyle = LabelStyle.Regular,
    padding: IconSize = IconSize.Medium,
    content: @Composable () -> Unit,
) {
    // Material's minimum touch-target enforcement is switched off here, so the button is not
    // enlarged to the minimum interactive size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        val shape = AppTheme.shapes.pill
        var modifierWithShadowOnDarkModifier: IconButtonModifier = modifier

        // Floating buttons get a shadow and extra padding around the background
        if (style == LabelStyle.Floating) {
            modifierWithShadowOnDarkModifier = modifierWithShadowOnDarkModifier.shadow(
                elevation = AppTheme.elevation.small,
                shape = shape,
            )
        }

        // The background uses the same pill shape as the shadow, so the two outlines match.
        val backgroundModifier = modifierWithShadowOnDarkModifier.background(
            color = ComponentColors.rememberColor(selected, style).value,
            shape = shape,
        )

        // Only floating buttons add the theme's icon padding, and it comes after the background in
        // the chain. Regular buttons keep the background modifier unchanged.
        val paddedModifier = if (style == LabelStyle.Floating) {
            backgroundModifier.padding(getIconPadding())
        } else {
            backgroundModifier
        }
        val realModifier = paddedModifier.composeModifier()

        // Because enabled is tied to selected, an unselected button ignores clicks.
        IconButton(onClick = onClick, modifier = realModifier, enabled = selected, content = content)
    }
}

@Composable
fun SelectableButton(
    onClick: () -> Unit,
    selectableState: SelectableIconState,
    modifier: IconButtonModifier = IconButtonModifier.Default,
    selected: Boolean = true,
    style: LabelStyle = LabelStyle.Regular,
    padding: IconSize = IconSize.Medium,
    contentDescription: String? = null,
) {
    // selectableState supplies the icon and colour. iconSize, size and iconContentColor then
    // follow padding and contentColor by default.
    SelectableIconButton(
        onClick = onClick,
        modifier = modifier,
        selected = selected,
        style = style,
        padding = padding,
        icon = selectableState.resolveIcon(),
        contentColor = selectableState.resolveColor(),
        contentDescription = contentDescription,
    )
}

@Composable
fun getIconPadding(): Dp {
    return iconPaddingValue()
}

@Composable
private fun iconPaddingValue(): Dp {
    return AppTheme.spacing.xSmall12
}

@Composable
fun rememberSelectableState(
    icon: ButtonIcon,
    selectedIcon: ButtonIcon,
    iconColor: ContentColor = ContentColor.Default,
    selectedColor: ContentColor = ContentColor.Default,
    selected: Boolean = false,
): SelectableIconState {
    // The remember keys leave out selected, so changing only the selected flag keeps the same
    // state object.
    val state = remember(icon, selectedIcon, iconColor, selectedColor) {
        SelectableIconState(
            icon = icon,
            selectedIcon = selectedIcon,
            color = iconColor,
            selectedColor = selectedColor,
            selected = selected,
        )
    }

    // This runs on every recomposition, so the remembered state always follows the caller's
    // current selected flag.
    state.setSelected(selected)
    return state
}
