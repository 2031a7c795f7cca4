package iconapi

/** The icon framework under the package these icons import it from (see icons.IconProvider). */
typealias IconProvider = icons.IconProvider
typealias IconSet = icons.IconSet
typealias IconSet2 = icons.IconSet
typealias IconSet3 = icons.IconSet
typealias IconScope = icons.IconSet
typealias IconResolver = icons.IconResolver
typealias ColorScheme = icons.IconSet
