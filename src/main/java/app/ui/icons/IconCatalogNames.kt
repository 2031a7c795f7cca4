package app.ui.icons

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.outline: IconCatalog get() = child("outline")
val IconCatalog.warning: IconCatalog get() = child("warning")
