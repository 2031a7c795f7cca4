package app.image

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

/** The icon itself, in the form its caller draws. */
fun IconCatalog.toImage(): IconCatalog = this
