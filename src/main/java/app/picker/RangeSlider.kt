/*
 * Binds a price range selector to the shared range slider. Its integer bounds become float ranges
 * for the slider, and the slider's floats are rounded back to integers for the callbacks. Bars
 * inside the slider are placed from the selected range taken against the available range.
 */
package app.picker

import androidx.compose.runtime.Composable
import app.ui.components2.Bars
import app.ui.components2.RangeSlider
import app.ui.components2.SliderModel
import app.ui.components2.toPercentRange
import kotlin.math.roundToInt

@Composable
fun RangeSlider(
    selector: SelectorState.PriceRangeSelectorState,
    onMinValueChanged: (String, Int, Int) -> Unit,
    onMaxValueChanged: (String, Int, Int) -> Unit
) {
    val selectedRange = selector.activeMin.toFloat()..selector.activeMax.toFloat()
    val availableRange = selector.availableMin.toFloat()..selector.availableMax.toFloat()

    RangeSlider(
        type = SliderModel.Range(
            value = selectedRange,
            canOverlap = false,
            startLabel = selector.startLabel,
            endLabel = selector.endLabel,
            onValueChange = { newRange ->
                val newMin = newRange.start.roundToInt()
                val newMax = newRange.endInclusive.roundToInt()

                if (newMin != selector.activeMin) {
                    // Each callback receives the full new pair. For example, a drag from 10..50 to
                    // 12.6..50 rounds to 13..50 and calls only the min callback with (id, 13, 50).
                    // A move that rounds back to the current values calls neither callback.
                    onMinValueChanged(selector.id, newMin, newMax)
                }

                if (newMax != selector.activeMax) {
                    onMaxValueChanged(selector.id, newMin, newMax)
                }
            },
            valueRange = availableRange
        ),
        content = {
            // Draw bars from selector def
            Bars(
                bars = selector.bars,
                range = selectedRange.toPercentRange(availableRange)
            )
        },
    )
}
