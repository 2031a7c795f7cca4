// Stands in for kotlinx-collections-immutable under the renamed package `immutable`.
package immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList as immutableListOf

typealias Values<T> = ImmutableList<T>

/** toImmutableList(). */
fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = immutableListOf()
