package app.ui.icons.categories

/**
 * The icon categories: each provides the theme's icon set (icons.IconSet) to the accessors of its
 * icons.
 */
typealias IconProvider = icons.IconProvider
typealias AmenityIconProvider = icons.IconSet
typealias ApplianceIconProvider = icons.IconSet
typealias LodgingIconProvider = icons.IconSet
typealias DetachedIconProvider = icons.IconSet
