package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

data class HtgRatingColors(
    val activeColor: Color,
    val inactiveColor: Color,
) {
    companion object {
        /**
         * The defaults read the theme, so this can only be called from a composable.
         */
        @Composable
        fun colors(
            activeColor: Color = AppTheme.colors.primary.main(),
            inactiveColor: Color = AppTheme.colors.gray.light()
        ): HtgRatingColors = HtgRatingColors(activeColor, inactiveColor)
    }
}
