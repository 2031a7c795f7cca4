package icons

import tokens.StateTokens

/**
 * The theme's set of vector icons: the receiver of every icon accessor (`IconSet.accessibleIcon`,
 * ...). It is resolved from the theme states ([IconResolver.resolve]); the icon categories and
 * colour schemes of the tree all hand on the same set.
 */
object IconSet {
    fun from(set: IconSet): IconSet = set
    fun of(set: IconSet): IconSet = set
    fun create(set: IconSet): IconSet = set
    fun provide(set: IconSet): IconSet = set
    fun tint(colorScheme: IconSet): IconSet = colorScheme
}

/** The names the icon accessors use for their receiver. */
typealias IconSet3 = IconSet
typealias IconScope = IconSet
typealias ThemeIcons = IconSet

/** Resolves the icon set of the theme states. */
object IconResolver {
    fun resolve(states: StateTokens): IconSet = IconSet

    /** The catalog icon of [name] (an icon name the backend sends), or null for no name. */
    fun resolve(name: String?): ButtonIcon? = name?.let { IconCatalog.child(it) }
}
