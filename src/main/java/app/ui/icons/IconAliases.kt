package app.ui.icons

/** The icon framework under the package the mappers import it from (see icons.IconProvider). */
typealias ButtonIcon = icons.ButtonIcon
typealias IconResolver = icons.IconResolver

/** The icon set of the theme [states]. */
fun resolveIcon(states: tokens.StateTokens): icons.IconSet = icons.IconResolver.resolve(states)
