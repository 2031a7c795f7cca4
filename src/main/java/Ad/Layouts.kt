package Ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgModifier
import app.ui.layout.RowScope2

/* The layouts of app.ui.layout under the package the filter screen imports them from, with plain
 * Compose modifiers. */

/** See [app.ui.layout.HtgColumn]. */
@Composable
fun HtgColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable HtgColumnScope.() -> Unit,
) = app.ui.layout.HtgColumn(HtgModifier.then(modifier), verticalArrangement, horizontalAlignment, content)

/** See [app.ui.layout.HtgRow]. */
@Composable
fun HtgRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope2.() -> Unit,
) = app.ui.layout.HtgRow(HtgModifier.then(modifier), horizontalArrangement, verticalAlignment, content)

/** See [app.ui.layout.HtgFlowRow]. */
@Composable
fun HtgFlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable () -> Unit,
) = app.ui.layout.HtgFlowRow(HtgModifier.then(modifier), horizontalArrangement, verticalArrangement, content)
