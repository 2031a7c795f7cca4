package iconsets

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.iconSet: IconCatalog get() = child("iconSet")
val IconCatalog.system: IconCatalog get() = child("system")
