/*
 * HtgTheme gathers the design tokens behind one object. Its composable getters read the nearest
 * provided value of each composition local (colors, elevation, radius, shapes, spacing,
 * typography, fonts), so they work only during composition and follow whichever theme an ancestor
 * provides. Motion, states, style and icons return fixed objects and can be read anywhere. Derived
 * values such as fontStyles and borders are rebuilt from other getters on each read.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.teldevo.ui.theme.foundation.FontVariations
import com.teldevo.ui.theme.foundation.Fonts
import com.teldevo.ui.theme.foundation.HtgColorsInterface
import com.teldevo.ui.theme.foundation.HtgElevationInterface
import com.teldevo.ui.theme.foundation.HtgFoundationHolder
import com.teldevo.ui.theme.foundation.HtgRadiusInterface
import com.teldevo.ui.theme.foundation.HtgShapesInterface
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import com.teldevo.ui.theme.foundation.LocalFonts
import com.teldevo.ui.theme.foundation.LocalHtgColors
import com.teldevo.ui.theme.foundation.LocalHtgElevation
import com.teldevo.ui.theme.foundation.LocalHtgRadius
import com.teldevo.ui.theme.foundation.LocalHtgShapes
import com.teldevo.ui.theme.foundation.LocalHtgSpacing
import com.teldevo.ui.theme.foundation.LocalHtgTheme
import icons.IconCatalog
import tokens.MotionTokens
import tokens.StateTokens

object HtgTheme {

    /** The elevations (see [elevation]) under the name the screens read them by. */
    val elevations: HtgElevationInterface
        @Composable @ReadOnlyComposable get() = LocalHtgElevation.current

    /** Body text in the theme's variations. */
    val fontStyles: com.teldevo.ui.theme.foundation.ThemeFontStyles
        /**
         * Builds a new ThemeFontStyles on every read from the body style of localTypeScale and
         * from typography; both come from locals, so the result changes when either provider does.
         */
        @Composable get() = com.teldevo.ui.theme.foundation.ThemeFontStyles(localTypeScale.body, typography)

    /** Border widths: small is the one-dp line. */
    val borders: com.teldevo.ui.theme.foundation.HtgBorders
        /**
         * Derived from spacing.one1, so the border width follows the provided spacing rather than
         * a fixed dp value.
         */
        @Composable @ReadOnlyComposable get() = com.teldevo.ui.theme.foundation.HtgBorders(spacing.one1)

    /** The theme's icon catalog. */
    val icons: IconCatalog get() = IconCatalog.Root

    val colors: HtgColorsInterface
        @Composable @ReadOnlyComposable get() = LocalHtgColors.current

    val elevation: HtgElevationInterface
        @Composable @ReadOnlyComposable get() = LocalHtgElevation.current

    val motion: MotionTokens
        get() = MotionTokens

    val radius: HtgRadiusInterface
        @Composable @ReadOnlyComposable get() = LocalHtgRadius.current

    val shapes: HtgShapesInterface
        @Composable @ReadOnlyComposable get() = LocalHtgShapes.current

    val spacing: HtgSpacingInterface
        @Composable @ReadOnlyComposable get() = LocalHtgSpacing.current

    val states: StateTokens
        get() = StateTokens

    val style: HtgFoundationHolder
        get() = HtgFoundationHolder

    // The value under LocalHtgTheme is the FontVariations, and localTypeScale is the value of
    // LocalFonts.
    val typography: FontVariations
        @Composable @ReadOnlyComposable get() = LocalHtgTheme.current

    val localTypeScale: Fonts
        @Composable @ReadOnlyComposable get() = LocalFonts.current

    /** The spacing under the name some callers use. */
    val dimensions: HtgSpacingInterface
        @Composable @ReadOnlyComposable get() = LocalHtgSpacing.current

    /**
     * The JvmName is required because the radius property already compiles to a JVM getter named
     * getRadius, and the two would clash on the JVM.
     */
    @Composable @ReadOnlyComposable @JvmName("radiusOf")
    fun getRadius(): HtgRadiusInterface = radius

    @Composable @ReadOnlyComposable @JvmName("elevationOf")
    fun getElevation(): HtgElevationInterface = elevation

    @Composable @ReadOnlyComposable @JvmName("spacingOf")
    fun getSpacing(): HtgSpacingInterface = spacing

    @Composable @ReadOnlyComposable @JvmName("localTypeScaleOf")
    fun getLocalTypeScale(): Fonts = localTypeScale

    /**
     * Unlike the other get functions, this one is not composable, so it can be called outside
     * composition.
     */
    @JvmName("statesOf")
    fun getStates(): StateTokens = states
}
