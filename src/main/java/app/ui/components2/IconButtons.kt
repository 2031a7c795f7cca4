package app.ui.components2

import androidx.compose.runtime.Composable
import iconmodifier.ContentColor
import iconmodifier.IconSize
import icons.ButtonIcon

/**
 * [icon] as a plain icon button ([SelectableIconButton] with no background); without an [action]
 * the button is disabled and the icon takes the disabled gray.
 */
@Composable
fun HtgIconButton(
    action: (() -> Unit)?,
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    contentColor: ContentColor = ContentColor.GrayExtraDarkColor,
    modifier: IconButtonModifier = IconButtonModifier.Default,
    contentDescription: String? = null,
) = SelectableIconButton(
    onClick = action ?: {},
    modifier = modifier,
    selected = action != null,
    icon = icon,
    size = size,
    contentColor = contentColor,
    contentDescription = contentDescription,
)

/** [HtgIconButton] under the names the text field's trailing icons call. */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    icon: ButtonIcon,
    size: IconSize = IconSize.Medium,
    tint: ContentColor = ContentColor.GrayExtraDarkColor,
) = HtgIconButton(action = onClick, icon = icon, size = size, contentColor = tint)
