package effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/**
 * Draws a shadow of [elevation] in the theme [shape] behind the content, without clipping it. An unspecified
 * elevation leaves the modifier as it is.
 */
fun Modifier.elevated(elevation: Dp, shape: HtgShapeProvider): Modifier =
    if (elevation == Dp.Unspecified) this else shadow(elevation, shape.shape, clip = false)
