/*
 * Singleton holder fixed to the value "link", with equality and hash following that value.
 */
package app.model

object LinkType : ValueHolder {
    override val value: String
        get() = "link"

    override fun equals(other: Any?): Boolean = if (other is LinkType) value == other.value else false

    override fun hashCode(): Int = value.hashCode()
}
