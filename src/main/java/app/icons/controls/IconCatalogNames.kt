package app.icons.controls

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.minus: IconCatalog get() = child("minus")
val IconCatalog.plus: IconCatalog get() = child("plus")
