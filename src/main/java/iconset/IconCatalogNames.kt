package iconset

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.Forecast: IconCatalog get() = child("Forecast")
val IconCatalog.calendarAdd: IconCatalog get() = child("calendarAdd")
val IconCatalog.info: IconCatalog get() = child("info")
val IconCatalog.share: IconCatalog get() = child("share")
