/*
 * Draws the theme's dots Lottie animation in a 42 by 16 dp box, recolored to one color and looping
 * while it plays. The theme style's animation properties are converted and given a single color
 * path filter. They are then wrapped with animated progress and handed to AccessibleImage.
 */
package app.ui.components2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.teldevo.ui.theme.foundation.asDotties
import com.teldevo.ui.theme.foundation.asLottieProperties
import com.teldevo.ui.theme.foundation.colorPathFilter
import com.teldevo.ui.theme.foundation.withAnimatedProgress

/**
 * color defaults to the theme's dark gray. When isPlaying is false, the animation stops advancing.
 */
@Composable
fun ToggleLabel(color: Color = HtgTheme.colors.gray.dark, isPlaying: Boolean = true) {
    // Only the color filter replaces a field of the theme's dots animation.
    val lottieProperties = HtgTheme.style.asDotties().asLottieProperties().copy(
        dynamicProperties = LottieDynamicProperties(listOf(colorPathFilter(color))),
    )
    // withAnimatedProgress takes a lambda that turns the loaded composition into animation
    // progress state.
    AccessibleImage(
        lottieProperties.withAnimatedProgress { composition ->
            // Loops the animation for as long as it is playing
            animateLottieCompositionAsState(
                composition,
                isPlaying = isPlaying,
                iterations = LottieConstants.IterateForever,
            )
        }.asLottieProperties(),
        Modifier.size(42.dp, 16.dp),
    )
}
