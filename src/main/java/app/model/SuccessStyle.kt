/*
 * Singleton style marker whose value is "success"; it is equal only to itself.
 */
package app.model

internal object SuccessStyle : ValueHolder {
    override val value = "success"

    override fun equals(other: Any?): Boolean = other is SuccessStyle && value == other.value

    override fun hashCode(): Int = value.hashCode()
}
