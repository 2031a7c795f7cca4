/*
 * Maps the badge's spacing names to theme values. Spacing holds read-only composable lookups into
 * HtgTheme, and BadgeDefaults exposes each lookup as a composable property getter that calls the
 * Spacing function of the same name. Every getter is @ReadOnlyComposable, so it can only be read
 * during composition.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme

/**
 * Theme lookups read per composition.
 */
object Spacing {
    /**
     * Reads the theme's radius scale, not its spacing scale.
     */
    @Composable @ReadOnlyComposable
    fun mediumSpacing(): Dp = HtgTheme.radius.medium

    @Composable @ReadOnlyComposable
    fun extraSmallGap(): Dp = HtgTheme.spacing.xxxSmall4

    /**
     * Returns the same value as extraSmallGap: both read xxxSmall4.
     */
    @Composable @ReadOnlyComposable
    fun extraSmallInset(): Dp = HtgTheme.spacing.xxxSmall4

    /**
     * Reads the theme's elevation scale.
     */
    @Composable @ReadOnlyComposable
    fun smallSpacing(): Dp = HtgTheme.elevation.small

    @Composable @ReadOnlyComposable
    fun twoSpacing(): Dp = HtgTheme.spacing.two2

    @Composable @ReadOnlyComposable
    fun xxSmallSpacing(): Dp = HtgTheme.spacing.xxSmall8
}

/** The badge's spacings: the [Spacing] lookups as properties. */
object BadgeDefaults {
    val smallSpacing: Dp @Composable @ReadOnlyComposable get() = Spacing.smallSpacing()
    val extraSmallInset: Dp @Composable @ReadOnlyComposable get() = Spacing.extraSmallInset()
    val xxSmallSpacing: Dp @Composable @ReadOnlyComposable get() = Spacing.xxSmallSpacing()
    val mediumSpacing: Dp @Composable @ReadOnlyComposable get() = Spacing.mediumSpacing()
    val extraSmallGap: Dp @Composable @ReadOnlyComposable get() = Spacing.extraSmallGap()
    val twoSpacing: Dp @Composable @ReadOnlyComposable get() = Spacing.twoSpacing()
}
