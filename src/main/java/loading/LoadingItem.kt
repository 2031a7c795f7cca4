package loading

import feed.SearchResultItem

/** A placeholder row of an offer list at [position] while its offers load. */
data class LoadingItem(val position: Int) : SearchResultItem
