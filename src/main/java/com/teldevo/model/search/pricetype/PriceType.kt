/*
 * Defines the two price types and sends them through a Parcel as the constant's name. The value
 * string is never written, so reading back depends on valueOf matching that name exactly.
 */
package com.teldevo.model.search.pricetype

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class PriceType(val value: String) : Parcelable {
    PER_NIGHT("perNight"),
    TOTAL_PRICE("totalPrice");

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)

    }

    companion object CREATOR : Parcelable.Creator<PriceType> {
        override fun createFromParcel(parcel: Parcel): PriceType {
            // A string that matches no constant makes valueOf throw IllegalArgumentException, and
            // a null string throws NullPointerException through !!.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PriceType?> {
            return arrayOfNulls(size)
        }
    }
}
