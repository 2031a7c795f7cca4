/*
 * Wraps an image provider as the only kind of artwork. Two Image instances are equal when their
 * providers are equal, and the hash code follows the provider.
 */
package app.ui.components2

sealed class Artwork {
    class Image(val imageProvider: ImageProvider) : Artwork() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image) return false

            if (imageProvider != other.imageProvider) return false

            return true
        }

        override fun hashCode(): Int {
            return imageProvider.hashCode()
        }

        override fun toString(): String {
            return "Image(imageProvider=$imageProvider)"
        }
    }

}
