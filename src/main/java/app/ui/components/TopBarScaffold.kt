/*
 * Lays out a full-size column with a collapsing top bar above content that is placed in an aligned
 * box.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme
import app.ui.components2.IconParams
import app.ui.components2.TopBar
import app.ui.components2.rememberCollapsingHeaderState
import app.ui.layout.AlignedBox
import app.ui.layout.HtgColumn
import app.ui.layout.HtgColumnModifier

/**
 * Screen with a collapsing top bar above the given content.
 */
@Composable
fun ScreenWithTopBar(
    topBarTitle: String,
    height: Dp = Dp.Unspecified,
    iconParams: IconParams? = null,
    content: @Composable BoxScope.() -> Unit,
){
    // One remembered header state is shared. The column's nested-scroll connection receives scroll
    // events from the content, and the same state object is passed to TopBar.
    val collapsingHeaderState = rememberCollapsingHeaderState()

    HtgColumn(
        HtgColumnModifier
            .fillMaxSize()
            .background(HtgTheme.colors.gray.value)
            .nestedScroll(collapsingHeaderState.nestedScrollConnection),
    ) {
        // The height defaults to Dp.Unspecified and is passed to TopBar unchanged.
        TopBar(
            modifier = HtgColumnModifier
                .navigationBarsPadding(),
            navTitle = topBarTitle,
            collapsingHeaderState = collapsingHeaderState,
            iconParams = iconParams,
            height=height,
        )

        AlignedBox(content = content)
    }
}
