// Stands in for kotlinx-collections-immutable under the renamed package `Mf`.
package Mf

import app.filter.FreeTextFilter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

typealias b_2<T> = ImmutableList<T>

/** The free-text card's filter pills. */
typealias BarValues = ImmutableList<FreeTextFilter>

object a_2 {
    /** persistentListOf(). */
    fun <T> a(): ImmutableList<T> = persistentListOf()

    /** toImmutableList(). */
    fun <T> d(elements: Iterable<T>): ImmutableList<T> = elements.toImmutableList()
}
