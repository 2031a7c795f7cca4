package app.theme

/** The icon colour locals under the package some icons import them from. */
typealias ThemeLocals = theme.ThemeLocals

val LocalThemeColors get() = theme.LocalThemeColors
