package app.ui.elevation

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import com.teldevo.ui.theme.foundation.htgRectangleShape
import kotlin.math.ln

/**
 * Fills the element with the theme surface tinted by the primary colour, more the higher the
 * elevation (none at 0 dp): raised surfaces stand out without a shadow.
 */
fun Modifier.setTonalBackgroundBasedOnElevation(
    elevation: Dp,
    shape: HtgShapeProvider = htgRectangleShape,
): Modifier = composed {
    val colors = HtgTheme.colors
    val alpha = if (elevation <= 0.dp) 0f else ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
    background(colors.primary.main.copy(alpha = alpha).compositeOver(colors.gray.surface), shape.shape)
}

/** Casts the shadow of [elevation] and fills the element with the matching tonal background. */
fun Modifier.setElevationAndTonalBackground(
    elevation: Dp,
    shape: HtgShapeProvider = htgRectangleShape,
): Modifier = shadow(elevation, shape.shape, clip = false)
    .setTonalBackgroundBasedOnElevation(elevation, shape)
