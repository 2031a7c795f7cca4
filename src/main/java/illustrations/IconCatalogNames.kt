package illustrations

import icons.IconCatalog

/* Names of the icon catalog (HtgTheme.icons, see icons.IconCatalog) under the package the screens import them from. */

val IconCatalog.illustrations: IconCatalog get() = child("illustrations")
