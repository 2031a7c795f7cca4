/*
 * Lists two ways a distance can be measured, each with a lowercase text value. A constant is
 * parceled by its enum name so that the CREATOR can restore it with valueOf.
 */
package com.teldevo.model.search.filter.wellKnown.distance

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

public enum class DistanceType(public val value: String) : Parcelable {
    DISTANCE("distance"),
    TIME("time");

    init {
        // Runs once per constant when the enum class is first initialized, so two calls in all.
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the name, for example "TIME", not the value "time"; valueOf matches only names
        // and throws IllegalArgumentException for any other string.
        parcel.writeString(name)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistanceType> = object : Parcelable.Creator<DistanceType> {
            override fun createFromParcel(parcel: Parcel) =
                DistanceType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DistanceType?>(size)
        }
    }
}
