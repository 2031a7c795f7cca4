package tokens

/**
 * The theme's states: the root the icon sets are resolved from (see icons.IconResolver).
 */
object StateTokens
