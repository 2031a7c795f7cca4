// Stands in for the Kotlin standard library's EnumEntries under its renamed (obfuscated) names in
// the compiled enums: a_2 is the list of an enum's constants in declaration order, b_2.a builds it.
package yf

class a_2<E : Enum<E>> internal constructor(private val entries: Array<E>) : AbstractList<E>() {
    override val size: Int get() = entries.size

    override fun get(index: Int): E = entries[index]
}

object b_2 {
    @JvmStatic
    fun <E : Enum<E>> a(entries: Array<E>): a_2<E> = a_2(entries.copyOf())
}
