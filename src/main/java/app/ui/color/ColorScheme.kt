package app.ui.color

/** The icon colour scheme: the theme's icon set (see icons.IconSet). */
typealias ColorScheme = icons.IconSet
