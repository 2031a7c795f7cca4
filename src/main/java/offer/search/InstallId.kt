package offer.search

import feed.SearchResultItem

/** The wish-list map's price state: the rows of its offer list, each saved offer with its price. */
data class InstallId(val offers: MutableList<SearchResultItem>)
