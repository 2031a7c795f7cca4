/*
 * Singleton ValueHolder with the value warning, equal only to itself.
 */
package app.model

object WarningLevel : ValueHolder {
    override val value: String = "warning"

    override fun equals(other: Any?): Boolean = other is WarningLevel && value == other.value

    override fun hashCode(): Int = value.hashCode()
}
