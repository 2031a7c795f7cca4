/*
 * Returns a copy of a list where every element the predicate matches becomes the given value,
 * keeping order and size.
 */
package app.weltera

internal object ListReplacement {

    /**
     * Each match gets the same instance; an empty list gives an empty list.
     */
    fun <T> replaceMatching(locations: List<T>, with: T, matching: (T) -> Boolean): List<T> =
        locations.map { if (matching(it)) with else it }
}
