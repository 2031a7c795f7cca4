package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.RadioButton as MaterialRadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.compose.HtgTheme
import kotlin.math.max
import kotlin.math.min

/** The option rows' names for the control states. */
val ControlState.RadioButton.selected: Boolean get() = isSelected
val ControlState.Switch.checked: Boolean get() = isChecked

/** A radio button in the theme's [RadioColors]; it has no click of its own (the row is the target). */
@Composable
fun RadioButton(selected: Boolean, enabled: Boolean = true, onClick: (() -> Unit)? = null) {
    MaterialRadioButton(selected = selected, onClick = onClick, enabled = enabled, colors = RadioColors())
}

/** The dot before a selected value: primary when enabled, the disabled text gray otherwise. */
@Composable
fun SelectedIndicator(enabled: Boolean) {
    Box(
        Modifier
            .size(HtgTheme.spacing.xxSmall8)
            .background(if (enabled) HtgTheme.colors.primary.main else HtgTheme.colors.gray.medium, CircleShape)
    )
}

/**
 * Places an option row's two parts side by side: the end part (badge and control) keeps its natural
 * width, the start part (leading content and texts) takes the rest; both are centred vertically.
 */
internal object OptionItemMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val start = measurables[0]
        val end = measurables[1]
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth
        else start.maxIntrinsicWidth(constraints.maxHeight) + end.maxIntrinsicWidth(constraints.maxHeight)
        val endWidth = min(end.maxIntrinsicWidth(constraints.maxHeight), width)
        val startPlaceable = start.measure(constraints.copy(minWidth = 0, maxWidth = width - endWidth))
        val endPlaceable = end.measure(constraints.copy(minWidth = 0, maxWidth = width - startPlaceable.width))
        val height = max(max(startPlaceable.height, endPlaceable.height), constraints.minHeight)
        return layout(width, height) {
            startPlaceable.place(0, (height - startPlaceable.height) / 2)
            endPlaceable.place(width - endPlaceable.width, (height - endPlaceable.height) / 2)
        }
    }
}
