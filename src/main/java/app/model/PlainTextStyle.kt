/*
 * Singleton style marker whose value is "text"; it is equal only to itself.
 */
package app.model

internal object PlainTextStyle : ValueHolder {
    override val value = "text"

    override fun equals(other: Any?): Boolean = other is PlainTextStyle && value == other.value

    override fun hashCode(): Int = value.hashCode()
}
