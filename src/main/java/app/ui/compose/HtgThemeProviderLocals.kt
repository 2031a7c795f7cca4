package app.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The theme's composition locals that the modifiers read. */
object HtgThemeProvider {
    /** The current test-tag path; null outside any tagged parent. */
    val localTag: ProvidableCompositionLocal<String?> = staticCompositionLocalOf { null }
}
