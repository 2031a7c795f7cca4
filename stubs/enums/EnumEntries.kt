// Stands in for kotlin.enums (the Kotlin standard library's EnumEntries, whose factory is
// internal to the library): the list of an enum's constants in declaration order.
package enums

/** The constants of one enum class, in declaration order. */
class EnumEntries<E : Enum<E>> internal constructor(private val entries: Array<E>) : AbstractList<E>() {
    override val size: Int get() = entries.size

    override fun get(index: Int): E = entries[index]
}

object EnumEntriesFactory {
    @JvmStatic
    fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntries(entries.copyOf())

    @JvmStatic
    fun <E : Enum<E>> create(entries: Array<E>): EnumEntries<E> = enumEntries(entries)
}
