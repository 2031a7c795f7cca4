/*
 * Singleton style marker whose value is "bold"; it is equal only to itself.
 */
package app.model

internal object BoldStyle : ValueHolder {
    override val value = "bold"

    override fun equals(other: Any?): Boolean = other is BoldStyle && value == other.value

    override fun hashCode(): Int = value.hashCode()
}
