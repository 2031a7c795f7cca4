package app.ui.components2

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.ratingIcon: IconCatalog get() = child("ratingIcon")
