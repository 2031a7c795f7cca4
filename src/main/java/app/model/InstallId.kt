/*
 * Parcelable wrapper that parcels its install id as a single string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

internal data class InstallId(val value: String): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallId> = object : Parcelable.Creator<InstallId> {
            // The !! makes a null string in the parcel throw instead of producing an InstallId.
            override fun createFromParcel(parcel: Parcel) = InstallId(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<InstallId>(size)
        }
    }
}
