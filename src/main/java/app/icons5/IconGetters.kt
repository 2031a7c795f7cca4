package app.icons5

import icons.IconCatalog
import icons.IconScope

/* The guest icons in the getter form the filter factory calls them by. */

fun getChildIcon(set: IconScope): ChildIcon = set.child

/** The adult guest icon (no art: a catalog placeholder). */
fun getAdultIcon(set: IconScope): icons.ButtonIcon = IconCatalog.child("guests").child("adult")
