/*
 * Holds a rectangle as two Coordinates corners, prints them as a semicolon-separated pair, and
 * makes the box parcelable by passing each corner to Coordinates.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Rectangle given by its top-left and bottom-right corners.
 */
data class BoundingBox(
    /** Top-left corner. */
    val topLeft: Coordinates,

    /** Bottom-right corner. */
    val bottomRight: Coordinates,
) : Parcelable {

    /** Formats as `top-left;bottom-right`, each corner as `latitude,longitude`. */
    override fun toString(): String =
        "${topLeft.latitude},${topLeft.longitude};${bottomRight.latitude},${bottomRight.longitude}"

    override fun describeContents(): Int = 0
    /**
     * Writes topLeft first and bottomRight second, and createFromParcel reads them in the same
     * order, so swapping either side would swap the corners.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        topLeft.writeToParcel(dest, flags)
        bottomRight.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoundingBox> {
            override fun createFromParcel(parcel: Parcel): BoundingBox {
                // Kotlin evaluates the arguments left to right, so the first read fills topLeft.
                return BoundingBox(
                    Coordinates.CREATOR.createFromParcel(parcel),
                    Coordinates.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BoundingBox?> {
                return arrayOfNulls(size)
            }
        }
    }
}
