package icons2

import icons.IconSet

/* The amenity icons in the getter form the filter factory calls them by. */

fun getDoubleBed(set: IconSet): DoubleBedIcon = set.doubleBed

fun getPetsAllowed(set: IconSet): PetsAllowedIcon = set.PetsAllowed

fun getBathIcon(set: IconSet): BathIcon = set.getBathIcon
