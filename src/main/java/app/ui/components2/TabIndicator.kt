/*
 * Supplies a tab-row indicator and styling values read from AppTheme. pagerTabIndicator picks the
 * tab position of the pager's current page and passes its offset modifier to indicatorBox, which
 * draws a thin colored bar. The getters are composable, so each call reads the current theme.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTheme
import com.teldevo.ui.theme.foundation.ShapeProvider

object TabIndicator {

    @Composable
    fun pagerTabIndicator(
        pagerState: PagerState,
        tabPositions: List<TabPosition>
    ) {
        // tabPositions must contain an entry for the current page, or indexing throws.
        val tabPosition = tabPositions[pagerState.currentPage]
        // tabIndicatorOffset moves the bar under the selected tab and matches that tab's width.
        indicatorBox(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPosition) }
        )
    }

    @Composable
    fun indicatorBox(
        modifier: Modifier = Modifier,
        height: Dp = 2.dp,
        color: Color = AppTheme.colors.primary.color,
        shape: ShapeProvider = AppTheme.shapes.smallTop,
    ) {
        // Padding comes before background, so the bar is inset by small16 on each side inside the
        // full width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = AppTheme.spacing.small16)
                .background(color = color, shape = shape.shape)
        )
    }

    /**
     * An empty composable, so the tab row draws no divider.
     */
    val divider: @Composable () -> Unit
        get() = {}

    /**
     * Unspecified, so the tab row's own background is not overridden.
     */
    val containerColor: Color
        @Composable get() = Color.Unspecified

    val contentColor: Color
        @Composable get() = AppTheme.colors.gray.dark

    val edgePadding: Dp
        @Composable get() = AppTheme.spacing.small16

    val selectedContentColor: Color
        @Composable get() = AppTheme.colors.gray.dark

    val unselectedContentColor: Color
        @Composable get() = AppTheme.colors.gray.light
}
