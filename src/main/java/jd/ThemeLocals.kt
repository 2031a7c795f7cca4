package jd

/** The icon colour locals under the package some icons import them from. */
typealias ThemeLocals = theme.ThemeLocals

/** The icon set of the theme [states] (see icons.IconResolver). */
fun resolve(states: tokens.StateTokens): icons.IconSet = icons.IconResolver.resolve(states)
