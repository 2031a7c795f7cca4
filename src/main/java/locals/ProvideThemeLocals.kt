package locals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import theme.LocalThemeColors
import theme.ThemeColors

/** Provides the icon and outline colours the vector icons read (theme.ThemeLocals) to [content]. */
@Composable
fun ProvideThemeLocals(
    iconColor: Color,
    borderColor: Color,
    primaryColor: Color,
    primaryVariantColor: Color,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalThemeColors provides ThemeColors(iconColor, borderColor, primaryColor, primaryVariantColor),
        content = content,
    )
}
