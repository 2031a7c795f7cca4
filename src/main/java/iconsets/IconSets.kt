package iconsets

/** The icon categories, each handing on the theme's icon set (icons.IconSet). */
typealias ColorScheme = icons.IconSet
typealias AmenityIcons = icons.IconSet
typealias GeneralIcons = icons.IconSet
typealias GuestIcons = icons.IconSet
typealias OfferIcons = icons.IconSet
typealias PropertyTypeIcons = icons.IconSet

/** The icon set a resolver gave. */
fun iconSet(set: icons.IconSet): icons.IconSet = set
