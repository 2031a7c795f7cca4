package app.icons6

import icons.IconSet3

/* The lodging icons in the getter form the filter factory calls them by. */

fun getHouseIcon(set: IconSet3): HouseIcon = set.getHouseIcon
