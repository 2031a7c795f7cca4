package app.icons

/** The icon framework under the package these icons import it from (see icons.IconProvider). */
typealias IconProvider = icons.IconProvider
typealias ButtonIcon = icons.ButtonIcon
typealias IconResolver = icons.IconResolver
typealias IconSet2 = icons.IconSet
typealias IconSet3 = icons.IconSet
