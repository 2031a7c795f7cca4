package weathericons

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.Droplet: IconCatalog get() = child("Droplet")
val IconCatalog.HtgClose: IconCatalog get() = child("HtgClose")
val IconCatalog.HtgInfo: IconCatalog get() = child("HtgInfo")
