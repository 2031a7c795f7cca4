package iconview

import androidx.compose.runtime.Composable
import app.ui.modifier.ModifierFactory

import iconmodifier.IconSize
import icons.ButtonIcon

/* The icon component of iconmodifier under the package the pill button imports it from. */

/** Tints of an icon in a control. */
enum class IconTint(val contentColor: iconmodifier.ContentColor) {
    /** The control's content colour. */
    ContentColor(iconmodifier.ContentColor.LocalContentColor),
}

/** See [iconmodifier.HtgIcon]. */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    tint: IconTint = IconTint.ContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = iconmodifier.IconModifier,
) = iconmodifier.HtgIcon(icon, size, tint.contentColor, contentDescription, modifier)
