package app.iconsets

import icons.IconSet

/** Where a row's default icon comes from: the theme's icon set. */
class IconSource private constructor(val set: IconSet) {
    companion object {
        fun resolve(set: IconSet): IconSource = IconSource(set)
    }
}
