/*
 * Builds a BrandColorScheme from the eight given colours, in parameter order, and provides it as
 * LocalColorScheme to content and everything composed inside it.
 */
package scheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import designsystem.BrandColorScheme
import designsystem.LocalColorScheme

/** Provides the brand colour scheme (designsystem.LocalColorScheme) to [content]. */
@Composable
fun ProvideColorScheme(
    base: Color,
    start: Color,
    border: Color,
    middle: Color,
    glow: Color,
    dark: Color,
    success: Color,
    warning: Color,
    content: @Composable () -> Unit,
) {
    // Reads of LocalColorScheme inside content see this scheme; reads outside it keep the outer
    // value.
    CompositionLocalProvider(
        LocalColorScheme provides BrandColorScheme(base, start, border, middle, glow, dark, success, warning),
        content = content,
    )
}
