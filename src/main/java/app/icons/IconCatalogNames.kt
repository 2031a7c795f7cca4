package app.icons

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.regular: IconCatalog get() = child("regular")
val IconCatalog.reset: IconCatalog get() = child("reset")
val IconCatalog.standard: IconCatalog get() = child("standard")
