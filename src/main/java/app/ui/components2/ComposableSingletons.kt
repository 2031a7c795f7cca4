package app.ui.components2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.ui.compose.AppTheme
import com.teldevo.ui.theme.foundation.withInvertedColor
import com.teldevo.ui.theme.foundation.withStrongColor

/**
 * Caches the composable lambda that shows an animated number.
 */
object ComposableSingletons {
    /**
     * Stored once in an object, so every caller passes the same lambda instance. The Int is the
     * number shown, e.g. 12 renders as "12".
     */
    val numberBadgeLambda: @Composable AnimatedContentScope.(Int) -> Unit = { state ->
        val font = AppTheme.localTypeScale.fontStyle().withStrongColor().withInvertedColor()
        AppText(
            text = state.toString(),
            fontStyle = font,
            maxLines = 1,
            // use tnum so that the characters don't jump around while the number animates
            textStyle = font.textStyle().copy(fontFeatureSettings = "tnum")
        )
    }
}
