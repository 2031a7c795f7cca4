package app.ui.colors

import icons.IconSet

/** The icon set in the theme's icon colours: the set's icons take the theme colour as they are drawn. */
fun themedIcon(set: IconSet): IconSet = set
