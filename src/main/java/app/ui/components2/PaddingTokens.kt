package app.ui.components2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme

object PaddingTokens {
    /**
     * horizontal defaults to the theme's small16 spacing, vertical to 6 dp.
     */
    @Composable
    fun paddingValues(horizontal: Dp = HtgTheme.spacing.small16, vertical: Dp = 6.dp): PaddingValues =
        PaddingValues(horizontal, vertical)
}
