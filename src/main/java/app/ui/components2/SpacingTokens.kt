/*
 * Fixed sizes and theme lookups for a component: three constant Dp values, and composable reads of
 * HtgTheme's elevation, spacing and type scale.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.withStrongColor

object SpacingTokens {
    val iconSize: Dp = 56.dp
    val largeSize: Dp = 112.dp
    val zeroSize: Dp = 0.dp

    /**
     * Passes zeroSize and then spacingSmall() to DefaultElevationCalculator. It is not
     * ReadOnlyComposable because it creates an object.
     */
    @Composable
    fun elevation(): ElevationCalculator = DefaultElevationCalculator(zeroSize, spacingSmall())

    @Composable @ReadOnlyComposable
    fun spacingSmall(): Dp = HtgTheme.elevation.small

    /**
     * Returns the local type scale's text style with its strong color applied, a FontStyle rather
     * than a Color.
     */
    @Composable
    fun contentColor(): FontStyle = HtgTheme.localTypeScale.textStyle.withStrongColor()

    @Composable @ReadOnlyComposable
    fun extraSmallSpacing(): Dp = HtgTheme.spacing.xxxSmall4

    @Composable @ReadOnlyComposable
    fun around16(): Dp = HtgTheme.spacing.small16

    @Composable @ReadOnlyComposable
    fun extraLargeSpacing(): Dp = HtgTheme.spacing.xxxLarge56
}
