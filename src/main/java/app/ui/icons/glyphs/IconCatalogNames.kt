package app.ui.icons.glyphs

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.calendarAdd: IconCatalog get() = child("calendarAdd")
val IconCatalog.close: IconCatalog get() = child("close")
