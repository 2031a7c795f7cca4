package app.icons3

import tokens.StateTokens

/** Where the click contents take their icons from: the theme states the icon set is resolved for. */
object IconComposables {
    fun iconSet(): StateTokens = StateTokens
}
