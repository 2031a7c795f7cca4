/*
 * Renders progress on a 0 to 5 scale in two forms: a rounded bar drawn on a canvas, with a track
 * in the inactive color under an active segment, and a row of five clickable icons, each filled by
 * its own share of an animated value.
 */
package app.ui.components2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.layout.Row
import app.ui.modifier.toModifier

/**
 * Draws a progressbar
 *
 * @param progress progress value between 0 and 5
 */
@Composable
public fun drawProgressBar(
    progress: Float,
    extensions: ComposeModifierCommands = ComposeModifierCommands,
    colors: RatingColors = RatingColors.default(),
) {
    val plane = Modifier.height(6.dp).width(84.dp)
    // One Path is kept across recompositions and drawn twice per frame, so each use starts with
    // reset().
    val path = remember { mutableStateOf(Path()) }

    val localModifier = plane.then(extensions.toModifier())

    Canvas(modifier = localModifier) {
        val centerY = size.height / 2
        // The value is clamped to 0..5 and each unit is a fifth of the width, e.g. 2.5 on an 84dp
        // bar reaches 42dp.
        val progressWidth = size.width / 5 * progress.coerceIn(0f, 5f)
        val style = Stroke(width = size.height, cap = StrokeCap.Round)

        // Clearing first means the track path holds only the full-width line, not the last frame's
        // active segment.
        path.value.reset()
        path.value.moveTo(0f, centerY)
        path.value.lineTo(size.width, centerY)

        drawPath(
            path = path.value,
            color = colors.inactiveColor,
            style = style
        )

        // With zero or negative progress nothing is drawn on top, so only the track shows.
        if (progress > 0f) {
            path.value.reset()
            path.value.moveTo(0f, centerY)
            path.value.lineTo(progressWidth, centerY)

            drawPath(
                path = path.value,
                color = colors.activeColor,
                style = style
            )
        }
    }
}


/**
 * Draws a progress indicator made of five steps
 *
 * @param progress is between 0 and 5
 * @param onClick called with the clicked step, from 1 to 5
 */
@Composable
public fun drawStepIndicator(
    progress: Float,
    extensions: ComposeModifierCommands = ComposeModifierCommands,
    activeRole: ColorRole = ColorRole.Primary,
    InactiveRole: ColorRole = ColorRole.GreyLight,
    Density: DensityCommands = DensityCommands.Tight,
    size: IconSize = IconSize.Medium16,
    onClick: ((clicked: Float) -> Unit)? = null,
) {
    // A new progress value animates the icon fills instead of jumping.
    val state = animateFloatAsState(targetValue = progress)


    Row(modifier = extensions) {
        // Each icon gets min(1, value - index); with an animated 2.4 the fractions are 1, 1, 0.4,
        // -0.6, -1.6. A click reports index + 1.
        repeat(5) { index ->
            ClickableVectorIcon(
                fraction = minOf(1f, state.value - index),
                primaryColor = activeRole,
                secondaryColor = InactiveRole,
                iconSize = size,
                onClick = onClick?.let { { it((index + 1).toFloat()) } }
            )

            // Only the four gaps between the five icons get a spacer.
            if (index < 4) {
                Spacer(width = Density.getDensityValue())
            }
        }

    }
}
