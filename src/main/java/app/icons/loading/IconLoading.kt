package app.icons.loading

import app.iconsets.IconSource
import icons.ButtonIcon
import icons.IconCatalog

/** The default icon of a status row from [IconSource] (no art: a catalog placeholder). */
fun IconSource.load(): ButtonIcon = IconCatalog.child("status").child("info")
