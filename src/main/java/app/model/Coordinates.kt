/*
 * Parcelable latitude/longitude pair, parcelled as two doubles with latitude first. The Parcel
 * constructor reads them back in that same order, so the writes and reads must stay aligned.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Coordinates(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Prints as "lat,lon", so Coordinates(52.5, 13.4) gives "52.5,13.4".
     */
    override fun toString(): String = "$latitude,$longitude"

    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
