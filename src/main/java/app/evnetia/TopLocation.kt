package app.evnetia

import android.os.Parcel
import android.os.Parcelable
import app.model.ImageSet

/**
 * Top location entry with its label and images.
 */
data class TopLocation(
    val id: String,

    /** Display label of the location. */
    val label: String,

    /** Images of the location. */
    val image: ImageSet,
) : Parcelable {

    /** Packs id, label and images for Android Parcelable transfer. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is id, label, images; createFromParcel reads in exactly this order.
        dest.writeString(id)
        dest.writeString(label)
        // Images are written inline into the same parcel, right after the label.
        image.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopLocation> = object : Parcelable.Creator<TopLocation> {
            /** Rebuilds a location from the matching Parcelable writes. */
            override fun createFromParcel(parcel: Parcel): TopLocation {
                // The non-null assertions throw if the parcel holds a null string for id or label.
                return TopLocation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ImageSet.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TopLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
