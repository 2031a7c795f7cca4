package app.ui.icon

import androidx.compose.runtime.Composable
import app.ui.modifier.ModifierFactory
import iconmodifier.ContentColor
import iconmodifier.IconSize

/* The icon components of iconmodifier under the package the booking card and pickers import them from. */

typealias ButtonIcon = icons.ButtonIcon
typealias IconResolver = icons.IconResolver
typealias HtgIconSize = iconmodifier.IconSize

/** The colours an icon takes, as theme content colours. */
enum class HtgIconColor(val contentColor: ContentColor) {
    /** The content colour around the icon. */
    Default(ContentColor.LocalContentColor),
}

/** Icon styles by the surface under them. */
enum class IconStyle(val contentColor: ContentColor) {
    /** On a muted surface: the darker gray. */
    OnMuted(ContentColor.GrayDarkColor),
}

/** See [iconmodifier.HtgIcon]. */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    color: HtgIconColor = HtgIconColor.Default,
    contentDescription: String? = null,
    modifier: ModifierFactory = iconmodifier.IconModifier,
) = iconmodifier.HtgIcon(icon, size, color.contentColor, contentDescription, modifier)

/** [HtgIcon] in an icon style. */
@Composable
fun AppIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    style: IconStyle = IconStyle.OnMuted,
    contentDescription: String? = null,
) = iconmodifier.HtgIcon(icon, size, style.contentColor, contentDescription)
