package platform

import errors.ErrorSubcategory

/** A subcategory identified by its code alone: two with the same [value] are the same. */
open class Source(override val value: String) : ErrorSubcategory {
    override fun equals(other: Any?): Boolean = other is Source && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
