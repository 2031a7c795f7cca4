package app.ui.components2

import androidx.compose.ui.unit.Dp

data class DefaultElevationCalculator(
    private val initialElevation: Dp,
    private val scrolledElevation: Dp,
) : ElevationCalculator {
    /**
     * Progress of 1 or more returns scrolledElevation. Below that, initialElevation plus the
     * difference scaled linearly, e.g. 0.5 with 2dp to 8dp gives 5dp.
     */
    override fun transform(progress: Float) = when {
        progress >= 1.0f -> scrolledElevation
        else -> {
            initialElevation + (scrolledElevation - initialElevation) / 100f * (progress * 100)
        }
    }

    override fun toString(): String =
        "HtgTopBarDefaultElevationCalculator(initialElevation=$initialElevation, scrolledElevation=$scrolledElevation)"
}
