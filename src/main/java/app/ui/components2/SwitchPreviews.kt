package app.ui.components2

import androidx.compose.runtime.Composable
import app.ui.compose.HtgTheme
import colors.ColorScheme
import iconmodifier.ContentColor
import iconmodifier.HtgIcon
import iconmodifier.IconSize
import icons.IconResolver
import icons.PreviewIcon

object SwitchPreviews {
    /**
     * The lambda is held in one property, so every caller shares one instance that the composer
     * can see as unchanged.
     */
    val content: @Composable () -> Unit = {
        HtgIcon(
            PreviewIcon.of(ColorScheme.of(IconResolver.resolve(HtgTheme.states))),
            IconSize.Medium,
            ContentColor.GrayExtraDarkColor,
        )
    }
}
