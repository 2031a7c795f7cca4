/*
 * Holds three image URLs by size plus an optional scale. They are parcelled as small, medium and
 * large in that order, followed by a scale flag and the value, and createFromParcel reads in the
 * same order. Equality compares all four fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ImageSet(
    val small: UrlString,
    val medium: UrlString,
    val large: UrlString,
    val scale: Float?
) : ImageBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        small.writeToParcel(dest, flags)
        medium.writeToParcel(dest, flags)
        large.writeToParcel(dest, flags)
        // A null scale is written as the int 0 alone. A present scale is written as 1 followed by
        // the float, so 2.0 becomes 1 then 2.0.
        scale.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageSet> {
        override fun createFromParcel(parcel: Parcel) = ImageSet(
            small = UrlString.CREATOR.createFromParcel(parcel),
            medium = UrlString.CREATOR.createFromParcel(parcel),
            large = UrlString.CREATOR.createFromParcel(parcel),
            scale = when (parcel.readInt()) {
                // Any nonzero flag means a float follows.
                0 -> null
                else -> parcel.readFloat()
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageSet>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ImageSet) {
            return false
        }

        return small == other.small &&
                medium == other.medium &&
                large == other.large &&
                scale == other.scale
    }

    /**
     * Hashes only small. Equal sets always share small, so this stays consistent with equals.
     */
    override fun hashCode ()= small.hashCode()
}
