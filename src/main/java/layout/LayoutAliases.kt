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
