package app.ui.icons.sets

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.accommodation: IconCatalog get() = child("accommodation")
val IconCatalog.standard: IconCatalog get() = child("standard")
