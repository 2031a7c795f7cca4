package glyphs

import icons.ButtonIcon
import icons.IconCatalog
import icons.IconSet

/* Icons of the theme's icon set (icons.IconCatalog) under the names the banners call. */

/** The arrow pointing to the end, in [set]. */
fun arrowRightIcon(set: IconSet): ButtonIcon = IconCatalog.child("arrowRight")

/** The close (dismiss) cross, in [set]. */
fun closeIcon(set: IconSet): ButtonIcon = IconCatalog.child("close")
