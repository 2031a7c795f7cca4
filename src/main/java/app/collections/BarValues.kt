package app.collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** An immutable list, as the picker and filter screen states hold their rows. */
typealias BarValues<T> = ImmutableList<T>

/** An immutable list of the given items. */
fun <T> toList(vararg items: T): ImmutableList<T> = persistentListOf(*items)
