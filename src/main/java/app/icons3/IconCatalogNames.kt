package app.icons3

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.clearIcon: IconCatalog get() = child("clearIcon")
val IconCatalog.editIcon: IconCatalog get() = child("editIcon")
val IconCatalog.errorIcon: IconCatalog get() = child("errorIcon")
val IconCatalog.successIcon: IconCatalog get() = child("successIcon")
