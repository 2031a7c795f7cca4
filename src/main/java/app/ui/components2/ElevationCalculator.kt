package app.ui.components2

import androidx.compose.ui.unit.Dp

/** The elevation for a scroll progress (0 = not scrolled, 1 = scrolled). */
interface ElevationCalculator {
    fun transform(progress: Float): Dp
}
