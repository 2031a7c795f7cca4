/*
 * Singleton tag whose value marks new-line parts; equality and hashing both use that value.
 */
package app.model

object NewLineTag : ParagraphTag {
    override val value: String = "newLine"

    override fun equals(other: Any?): Boolean = other is NewLineTag && value == other.value

    override fun hashCode(): Int = value.hashCode()
}
