package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours the vector icons and outlines are drawn with; the theme root provides them from its
 * palette (see locals.ProvideThemeLocals).
 */
@Immutable
class ThemeColors(
    val iconColor: Color,
    val borderColor: Color,
    val primaryColor: Color,
    val primaryVariantColor: Color,
) {
    fun iconColor(): Color = iconColor
    val defaultIconColor: Color get() = iconColor
    fun defaultIconColor(): Color = iconColor
    val iconTint: Color get() = iconColor
    fun iconTint(): Color = iconColor
    val icon: Color get() = iconColor
    val background: Color get() = iconColor
}

/** Outside any provider the icons are drawn in the default text gray. */
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf {
    val gray = Color(0xFF333333)
    ThemeColors(gray, Color(0xFFCCCCCC), Color(0xFF42538C), Color(0xFFB7D1E9))
}

val LocalColors: ProvidableCompositionLocal<ThemeColors> get() = LocalThemeColors
val locScheme: ProvidableCompositionLocal<ThemeColors> get() = LocalThemeColors

/** The icon colour local under the names the icons read it through. */
object ThemeLocals {
    val localColors: ProvidableCompositionLocal<ThemeColors> get() = LocalThemeColors
    fun localColors(): ProvidableCompositionLocal<ThemeColors> = LocalThemeColors
    fun localPalette(): ProvidableCompositionLocal<ThemeColors> = LocalThemeColors
    val colors: ProvidableCompositionLocal<ThemeColors> get() = LocalThemeColors
    val current: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current
}
