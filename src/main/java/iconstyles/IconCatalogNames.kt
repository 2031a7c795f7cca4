package iconstyles

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

fun IconCatalog.filled(): IconCatalog = child("filled")

/** The icon in the style it is drawn in: the catalog's placeholders come in one style. */
fun IconCatalog.styled(): IconCatalog = this
