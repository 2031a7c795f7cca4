package iconmodifier

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.layout.HtgModifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import icons.ButtonIcon

/**
 * Draws [icon] at [size] in [contentColor] (resolved against the theme). A text-unit size is
 * converted at the current density; an unspecified size keeps the vector's own size.
 */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgModifier,
) {
    val dp: Dp = when (size) {
        is IconSize.CustomTextUnit -> with(LocalDensity.current) { size.textUnit.toDp() }
        else -> size.size
    }
    Icon(
        imageVector = icon.getImageVector(),
        contentDescription = contentDescription,
        modifier = modifier.composeModifier().then(if (dp != Dp.Unspecified) Modifier.size(dp) else Modifier),
        tint = contentColor.resolveColor(),
    )
}

/** [HtgIcon] under the parameter names the rows use. */
@Composable
fun HtgIconRow(
    icon: ButtonIcon,
    iconSize: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgModifier,
    size: IconSize = iconSize,
    color: ContentColor = contentColor,
    iconContentColor: ContentColor = color,
) = HtgIcon(icon, size, iconContentColor, contentDescription, modifier)

/** [HtgIcon] in the colour the theme gives it. */
@Composable
fun ThemedIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgModifier,
) = HtgIcon(icon, size, contentColor, contentDescription, modifier)

/** [HtgIcon] under the name the text components use. */
@Composable
fun AppIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgModifier,
) = HtgIcon(icon, size, contentColor, contentDescription, modifier)
