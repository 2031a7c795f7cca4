package layout

/** The layout scopes and modifier chains under the package some components import them from. */
typealias RowContentScope = app.ui.layout.RowScope2
typealias HtgRowScope = app.ui.layout.RowScope2
typealias ColumnContentScope = app.ui.layout.HtgColumnScope
typealias HtgBoxScope = app.ui.layout.BoxScopeWrapper
typealias HtgModifier = app.ui.layout.HtgModifier
typealias HtgBoxModifier = app.ui.layout.HtgModifier
typealias HtgRowModifier = app.ui.layout.HtgModifier
typealias HtgColumnModifier = app.ui.layout.HtgModifier
typealias LayoutModifier = app.ui.layout.HtgModifier
typealias RowModifier = app.ui.layout.HtgModifier
typealias ColumnModifier = app.ui.layout.ColumnModifier

/** A row in the theme's layout, with its row scope. */
@androidx.compose.runtime.Composable
fun ThemedRow(
    modifier: app.ui.modifier.ModifierFactory = app.ui.layout.HtgRowModifier,
    content: @androidx.compose.runtime.Composable app.ui.layout.RowScope2.() -> Unit,
) = app.ui.layout.HtgRow(modifier = modifier, content = content)

/** A column in the theme's layout, with its column scope. */
@androidx.compose.runtime.Composable
fun ThemedColumn(
    modifier: app.ui.modifier.ModifierFactory = app.ui.layout.HtgColumnModifier,
    content: @androidx.compose.runtime.Composable app.ui.layout.HtgColumnScope.() -> Unit,
) = app.ui.layout.HtgColumn(modifier = modifier, content = content)

/** See [app.ui.layout.HtgBox]. */
@androidx.compose.runtime.Composable
fun HtgBox(
    modifier: app.ui.modifier.ModifierFactory = app.ui.layout.HtgBoxModifier,
    contentAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @androidx.compose.runtime.Composable app.ui.layout.BoxScopeWrapper.() -> Unit = {},
) = app.ui.layout.HtgBox(modifier, contentAlignment, propagateMinConstraints, content)

/** See [app.ui.layout.HtgColumn]. */
@androidx.compose.runtime.Composable
fun HtgColumn(
    modifier: app.ui.modifier.ModifierFactory = app.ui.layout.HtgColumnModifier,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top,
    horizontalAlignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start,
    content: @androidx.compose.runtime.Composable app.ui.layout.HtgColumnScope.() -> Unit,
) = app.ui.layout.HtgColumn(modifier, verticalArrangement, horizontalAlignment, content)

/** [HtgColumn] with a plain Compose modifier. */
@androidx.compose.runtime.Composable
fun HtgColumn(
    modifier: androidx.compose.ui.Modifier,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top,
    horizontalAlignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start,
    content: @androidx.compose.runtime.Composable app.ui.layout.HtgColumnScope.() -> Unit,
) = app.ui.layout.HtgColumn(app.ui.layout.HtgColumnModifier.then(modifier), verticalArrangement, horizontalAlignment, content)

/** See [app.ui.layout.HtgFlowRow]. */
@androidx.compose.runtime.Composable
fun HtgFlowRow(
    modifier: app.ui.modifier.ModifierFactory = app.ui.layout.HtgRowModifier,
    horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top,
    content: @androidx.compose.runtime.Composable () -> Unit,
) = app.ui.layout.HtgFlowRow(modifier, horizontalArrangement, verticalArrangement, content)

/** How a select menu shows its items. */
sealed class SelectMenuStyle {
    /** The items as a plain list. */
    class List : SelectMenuStyle()
}

/** See [app.ui.layout.HtgSelectMenu]. */
@androidx.compose.runtime.Composable
fun HtgSelectMenu(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onDismissed: () -> Unit = {},
    style: SelectMenuStyle = SelectMenuStyle.List(),
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) = app.ui.layout.HtgSelectMenu(isOpen, onDismissRequest, onDismissed, style, content = content)
