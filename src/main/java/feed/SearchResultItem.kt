package feed

/**
 * One item of a search result feed: an offer or another row of the list.
 */
interface SearchResultItem
