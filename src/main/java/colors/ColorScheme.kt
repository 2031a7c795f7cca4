package colors

/** The icon set under the name the previews resolve it by (see icons.IconSet). */
typealias ColorScheme = icons.IconSet
