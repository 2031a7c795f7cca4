package app.ui.components2

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import app.ui.compose.HtgTheme
import colors.ColorScheme
import iconmodifier.ContentColor
import iconmodifier.HtgIcon
import iconmodifier.IconSize
import icons.IconResolver
import icons.ThumbIcon

object ContentPreviews {
    /**
     * One shared lambda instance, used by Switch as the thumb content: the thumb icon in the
     * current content colour.
     */
    val content: @Composable () -> Unit = {
        HtgIcon(
            ThumbIcon.of(ColorScheme.of(IconResolver.resolve(HtgTheme.states))),
            IconSize.Small,
            ContentColor.CustomColor(LocalContentColor.current),
        )
    }
}
