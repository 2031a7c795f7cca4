package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier

/** A Compose FlowRow (items wrap onto the next line) that takes any modifier chain of the design system. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HtgFlowRow(
    modifier: ModifierFactory = HtgRowModifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable () -> Unit,
) {
    FlowRow(modifier.composeModifier(), horizontalArrangement, verticalArrangement) { content() }
}
