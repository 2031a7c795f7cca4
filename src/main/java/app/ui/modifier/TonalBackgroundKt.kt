/*
 * Top-level extension that gives an ElevationModifier chain the tonal background app.ui.elevation
 * derives from an elevation, in a shape defaulting to htgRectangleShape.
 */
package app.ui.modifier

import androidx.compose.ui.unit.Dp
import app.ui.elevation.setTonalBackgroundBasedOnElevation
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import com.teldevo.ui.theme.foundation.htgRectangleShape

/**
 * See [app.ui.elevation.setTonalBackgroundBasedOnElevation]
 */
fun ElevationModifier.setTonalBackgroundBasedOnElevation(
    elevation: Dp,
    shape: HtgShapeProvider = htgRectangleShape
): ElevationModifier {
    return updateComposeModifier { setTonalBackgroundBasedOnElevation(elevation, shape) }
}
