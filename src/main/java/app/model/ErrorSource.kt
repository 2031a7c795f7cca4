/*
 * A singleton source marker whose value is always "error"; equality compares that value.
 */
package app.model

object ErrorSource : ValueHolder {
    override val value: String
        get() = "error"

    override fun equals(other: Any?): Boolean = if (other is ErrorSource) value == other.value else false

    override fun hashCode(): Int = value.hashCode()
}
