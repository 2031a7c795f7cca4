package app.icons.arrows

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.arrows: IconCatalog get() = child("arrows")
val IconCatalog.chevronDown: IconCatalog get() = child("chevronDown")
