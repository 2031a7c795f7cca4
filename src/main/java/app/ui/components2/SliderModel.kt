package app.ui.components2

import range.FloatRange

/**
 * Model representing the state for different slider types.
 * Sealed class ensures exhaustive handling when rendering slider components.
 */
sealed class SliderModel {
    /**
     * Range is the only subtype, so a when over SliderModel needs just this branch.
     */
    data class Range(
        val value: FloatRange,
        val valueRange: FloatRange,
        val onValueChange: (FloatRange) -> Unit,
        val startLabel: String?,
        val endLabel: String?,
        val canOverlap: Boolean
    ) : SliderModel()
}
