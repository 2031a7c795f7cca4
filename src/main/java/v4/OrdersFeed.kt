package v4

/** The user's orders under the name the app's lifecycle observer takes them by. */
typealias OrdersFeed = orders.OrdersFeed
