package app.icons4

import icons.IconCatalog
import icons.IconScope

/* The icons of this set in the getter form the filter factories call them by. */

fun getHighDemandIcon(set: IconScope): HighDemandIcon = set.highDemandIcon

/** The filter icon (no art: a catalog placeholder). */
fun getFilterIcon(set: IconScope): icons.ButtonIcon = IconCatalog.child("general").child("filter")
