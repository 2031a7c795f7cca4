// Stands in for the Kotlin standard library's set builder (kotlin.collections setOf) under the
// renamed name the tracking rules call it by.
package app.tracking

object u_2 {
    fun <T> p(vararg elements: T): Set<T> = linkedSetOf(*elements)
}
