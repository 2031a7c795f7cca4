package feed

/** A row of an offer feed; lists diff their rows by [feedItemId]. */
interface FeedItem {
    val feedItemId: String
}
