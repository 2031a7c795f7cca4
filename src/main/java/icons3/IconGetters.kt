package icons3

import icons.ThemeIcons

/* The offer icons in the getter form the filter factory calls them by. */

fun getDiscountIcon(set: ThemeIcons): DiscountIcon = set.discountIcon

/** Best value is marked with the price tag. */
fun getBestValueIcon(set: ThemeIcons): TagIcon = set.tagIcon
