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
