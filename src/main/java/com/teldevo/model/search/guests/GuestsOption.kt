/*
 * A numbered choice with a display label, parcelled as the int value and then the string label,
 * and registered with ModelRegistry on construction.
 */
package com.teldevo.model.search.guests

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class GuestsOption(val value: Int, val label: String) : Parcelable {
    class GuestsOptionCreator : Parcelable.Creator<GuestsOption> {
        /**
         * The label is non-null, so writeToParcel always writes a string; reading a null here
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = GuestsOption(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<GuestsOption>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestsOption> = GuestsOptionCreator()
    }

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
        out.writeString(label)
    }
}
