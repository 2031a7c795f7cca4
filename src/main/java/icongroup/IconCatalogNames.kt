package icongroup

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.extra: IconCatalog get() = child("extra")
val IconCatalog.general: IconCatalog get() = child("general")
