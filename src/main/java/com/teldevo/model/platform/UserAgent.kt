/*
 * Wraps a user agent string as a data class, registers each instance with ModelRegistry, and
 * parcels the value as one string.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class UserAgent(val value: String) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<UserAgent> {
        override fun createFromParcel(parcel: Parcel): UserAgent =
            UserAgent(parcel.readString()!!)

        override fun newArray(size: Int): Array<UserAgent?> {
            return arrayOfNulls(size)
        }
    }
}
