package app.icons3

import icons.IconScope

/* The rating icon in the getter form the filter factory calls it by. */

fun getStarEmpty(set: IconScope): StarEmptyIcon = set.getStarEmpty()
