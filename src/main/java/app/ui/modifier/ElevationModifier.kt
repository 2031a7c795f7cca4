/*
 * Adds elevation with a matching tonal background to a chain by delegating to app.ui.elevation;
 * the shape defaults to htgRectangleShape when none is given.
 */
package app.ui.modifier

import androidx.compose.ui.unit.Dp
import app.ui.elevation.setElevationAndTonalBackground
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import com.teldevo.ui.theme.foundation.htgRectangleShape

interface ElevationModifier : ComposeModifier {

    fun ElevationModifier.setElevationAndTonalBackground(
        elevation: Dp,
        shape: HtgShapeProvider = htgRectangleShape
    ): ElevationModifier {
        return updateComposeModifier {
            setElevationAndTonalBackground(elevation, shape)
        }
    }
}
