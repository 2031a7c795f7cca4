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

        /** The theme's rating colours (see [colors]). */
        @Composable
        fun default(): HtgRatingColors = colors()
    }
}

/** The rating colours under the name the progress bar takes them. */
typealias RatingColors = HtgRatingColors
