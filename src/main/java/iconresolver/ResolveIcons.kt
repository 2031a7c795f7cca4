package iconresolver

import tokens.StateTokens

/** The icon set of the theme states (see icons.IconResolver). */
fun resolveIcons(states: StateTokens): icons.IconSet = icons.IconResolver.resolve(states)
