package routing

import route.Route

/** Creates the route that opens a screen with the given arguments. */
fun interface RouteFactory<in A> {
    fun create(args: A): Route
}

typealias Route = route.Route
