package icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import iconmodifier.ContentColor
import iconmodifier.IconSize

/* The icon components of iconmodifier under the package the screens import them from. */

typealias ButtonIcon = icons.ButtonIcon
typealias IconResolver = icons.IconResolver
typealias HtgIconModifier = iconmodifier.IconModifier

/** The colours an icon takes, as theme content colours. */
enum class IconColor(val contentColor: ContentColor) {
    GrayExtraDark(ContentColor.GrayExtraDarkColor),
    Info(ContentColor.PrimaryColor),
}

/** See [iconmodifier.HtgIcon]. */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgIconModifier,
) = iconmodifier.HtgIcon(icon, size, contentColor, contentDescription, modifier)

/** [HtgIcon] in one of the icon colours. */
@Composable
fun HtgIcon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    indicatorColor: IconColor,
    contentDescription: String? = null,
    modifier: ModifierFactory = HtgIconModifier,
) = iconmodifier.HtgIcon(icon, size, indicatorColor.contentColor, contentDescription, modifier)

/** [HtgIcon] under the parameter names the checkout rows use. */
@Composable
fun Icon(
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    color: ContentColor = ContentColor.LocalContentColor,
    contentDescription: String? = null,
) = iconmodifier.HtgIcon(icon, size, color, contentDescription)

/** Draws [icon] (a resolved backend icon) at the medium size; nothing when there is none. */
@Composable
fun ResolvedIcon(icon: ButtonIcon?) {
    if (icon != null) iconmodifier.HtgIcon(icon, IconSize.Medium)
}

/** Sizes of an illustration. */
enum class IllustrationSize(val size: androidx.compose.ui.unit.Dp) { Large(96.dp) }

/** Colours of an illustration. */
enum class IllustrationColor { Brand }

/** A large picture (e.g. the success mark of a booking) in the brand colour. */
@Composable
fun HtgIllustration(
    illustration: ButtonIcon,
    size: IllustrationSize,
    color: IllustrationColor,
    contentDescription: String?,
    modifier: ModifierFactory = HtgIconModifier,
) {
    val tint = when (color) {
        IllustrationColor.Brand -> HtgTheme.colors.primary.value
    }
    Icon(
        imageVector = illustration.getImageVector(),
        contentDescription = contentDescription,
        modifier = modifier.composeModifier().then(Modifier.size(size.size)),
        tint = tint,
    )
}
