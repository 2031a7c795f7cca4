package generalicons

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.guestPill: IconCatalog get() = child("guestPill")
val IconCatalog.offerInfo: IconCatalog get() = child("offerInfo")
