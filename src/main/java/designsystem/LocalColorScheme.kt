package designsystem

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The brand colours the gradient icons are drawn with: base and start from the accent, middle and
 * glow from the primary colour.
 */
@Immutable
class BrandColorScheme(
    val base: Color,
    val start: Color,
    val border: Color,
    val middle: Color,
    val glow: Color,
    val dark: Color,
    val success: Color,
    val warning: Color,
)

/** Outside any provider the scheme uses the default palette's colours. */
val LocalColorScheme: ProvidableCompositionLocal<BrandColorScheme> = staticCompositionLocalOf {
    BrandColorScheme(
        base = Color(0xFFE6BA44),
        start = Color(0xFFFFE299),
        border = Color(0xFFCCCCCC),
        middle = Color(0xFF42538C),
        glow = Color(0xFFB7D1E9),
        dark = Color(0xFF282E58),
        success = Color(0xFF266A2A),
        warning = Color(0xFFFFC796),
    )
}

/** The brand icons are vector icons of the icon set. */
typealias BrandIcon = icons.IconProvider
typealias IconSet = icons.IconSet
