package icons

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.Default: IconCatalog get() = child("Default")
fun IconCatalog.alert(): IconCatalog = child("alert")
val IconCatalog.close: IconCatalog get() = child("close")
val IconCatalog.illustrations: IconCatalog get() = child("illustrations")
val IconCatalog.ui: IconCatalog get() = child("ui")
