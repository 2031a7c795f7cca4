package app.iconmodifier

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.modifier.ModifierFactory
import iconmodifier.ContentColor
import iconmodifier.IconSize
import icons.ButtonIcon

/* The icon components of iconmodifier under the package the chat imports them from. */

/** See [iconmodifier.HtgIcon]. */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = iconmodifier.IconModifier,
) = iconmodifier.HtgIcon(icon, size, contentColor, contentDescription, modifier)

/** Tints of a list icon. */
enum class IconTints(val contentColor: ContentColor) {
    /** The content colour around the icon. */
    Default(ContentColor.LocalContentColor),
}

/** The leading icon of a list row: the drawable [resource] at the large icon size. */
@Composable
fun HtgListIcon(@DrawableRes resource: Int, tint: IconTints = IconTints.Default) {
    Icon(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = Modifier.size(IconSize.Large.size),
        tint = tint.contentColor.resolveColor(),
    )
}
