/*
 * Makes a list of TopLocation values parcelable. writeToParcel stores the count and then each
 * location in order, and CREATOR reads the count back and rebuilds that many locations with
 * TopLocation.CREATOR.
 */
package app.evnetia

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * List of top locations.
 */
data class EvneTiaResult(val locations: List<TopLocation>) : Parcelable {

    /** Packs the location list for Android Parcelable transfer. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many entries to read, so both sides must
        // keep the same order.
        dest.writeInt(locations.size)
        for (location in locations) {
            location.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvneTiaResult> =
            object : Parcelable.Creator<EvneTiaResult> {
                /** Rebuilds a location list from the matching Parcelable writes. */
                override fun createFromParcel(parcel: Parcel): EvneTiaResult {
                    // Example: a parcel written from 2 locations gives 2 here, and two TopLocation
                    // reads follow.
                    val locationsSize = parcel.readInt()
                    val locations = ArrayList<TopLocation>(locationsSize)
                    for (i in 0 until locationsSize) {
                        locations.add(TopLocation.CREATOR.createFromParcel(parcel))
                    }
                    return EvneTiaResult(locations)
                }

                override fun newArray(size: Int): Array<EvneTiaResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
