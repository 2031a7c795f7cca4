package app.ui.compose

import icons.IconCatalog
import icons.IconSet

/** The icon of a primary click action in [set]. */
fun primaryButtonIcon(set: IconSet): ButtonIcon = IconCatalog.child("primaryButton")

/** The icon of a secondary click action in [set]. */
fun secondaryButtonIcon(set: IconSet): ButtonIcon = IconCatalog.child("secondaryButton")
