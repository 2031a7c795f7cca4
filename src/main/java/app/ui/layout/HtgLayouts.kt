package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier

/** A Compose Box that takes any modifier chain of the design system. */
@Composable
fun HtgBox(
    modifier: ModifierFactory = HtgBoxModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable HtgBoxScope.() -> Unit = {},
) {
    Box(modifier.composeModifier(), contentAlignment, propagateMinConstraints) {
        BoxScopeWrapper(this).content()
    }
}

/** A Compose Row that takes any modifier chain of the design system. */
@Composable
fun HtgRow(
    modifier: ModifierFactory = HtgRowModifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable HtgRowScope.() -> Unit,
) {
    Row(modifier.composeModifier(), horizontalArrangement, verticalAlignment) {
        RowScope2(this).content()
    }
}

/** A Compose Column that takes any modifier chain of the design system. */
@Composable
fun HtgColumn(
    modifier: ModifierFactory = HtgColumnModifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable HtgColumnScope.() -> Unit,
) {
    Column(modifier.composeModifier(), verticalArrangement, horizontalAlignment) {
        HtgColumnScope(this).content()
    }
}

/** A Compose Layout that takes any modifier chain of the design system. */
@Composable
fun HtgLayout(
    modifier: ModifierFactory = HtgModifier,
    measurePolicy: MeasurePolicy,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier.composeModifier(), measurePolicy = measurePolicy)
}

/** A Compose Layout with a plain Compose modifier. */
@Composable
fun HtgLayout(
    modifier: androidx.compose.ui.Modifier,
    measurePolicy: MeasurePolicy,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/** [HtgRow] under the name the text components use. */
@Composable
fun AppRow(
    modifier: ModifierFactory = HtgRowModifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable HtgRowScope.() -> Unit,
) = HtgRow(modifier, horizontalArrangement, verticalAlignment, content)

/** [HtgRow] with a plain Compose modifier. */
@Composable
fun HtgRow(
    modifier: androidx.compose.ui.Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable HtgRowScope.() -> Unit,
) = HtgRow(HtgRowModifier.then(modifier), horizontalArrangement, verticalAlignment, content)
