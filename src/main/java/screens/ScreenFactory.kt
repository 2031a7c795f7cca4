package screens

import navigation.Destination

/** Creates the destination of a screen for the given arguments. */
fun interface ScreenFactory<in A> {
    fun create(args: A): Destination
}
