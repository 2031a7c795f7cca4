package routing

import destination.Destination

/** Creates the destination for the given arguments. */
fun interface DestinationFactory<in A> {
    fun createDestination(args: A): Destination
}
