package app.ui.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

/** The content scope of [HtgBox]: the foundation's BoxScope. */
class BoxScopeWrapper(scope: BoxScope) : BoxScope by scope

/** The content scope of [HtgRow]. */
class RowScope2(scope: RowScope) : RowScope by scope

/** The content scope of [HtgColumn]. */
class HtgColumnScope(scope: ColumnScope) : ColumnScope by scope

typealias HtgBoxScope = BoxScopeWrapper
typealias HtgRowScope = RowScope2
