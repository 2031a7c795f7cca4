/*
 * Holds a version name and build number as a data class, without registering with ModelRegistry.
 * It parcels the name string and then the build int, and reads them back in that order.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable

data class Version(val name: String, val build: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(build)
    }

    companion object CREATOR : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel) =
            Version(name = parcel.readString()!!, build = parcel.readInt())

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }
}
