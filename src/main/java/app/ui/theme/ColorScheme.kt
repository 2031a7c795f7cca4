package app.ui.theme

/** The icon colour scheme: the theme's icon set (see icons.IconSet). */
typealias ColorScheme = icons.IconSet
