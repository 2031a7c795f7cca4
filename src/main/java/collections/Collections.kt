package collections

/** A read-only list of the given values, in order. */
fun <T> listOfValues(vararg values: T): List<T> = values.toList()
