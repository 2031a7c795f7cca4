package jd

/** The icon colour locals under the package some icons import them from. */
typealias ThemeLocals = theme.ThemeLocals
