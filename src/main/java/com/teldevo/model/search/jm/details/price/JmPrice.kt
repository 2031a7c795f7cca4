/*
 * Holds a price label, an optional raw amount as a Double, and a currency code, and copies them
 * through a Parcel in that order. The other models here embed it inline after their own null flag.
 * Every constructed instance is passed to ModelRegistry.register.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmPrice(
    val label: String,
    val raw: Double?,
    val currencyCode: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // Example: label "x", raw 12.5 and code "EUR" write "x", 1, 12.5, "EUR"; with raw null
        // they write "x", 0, "EUR".
        if (raw == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(raw)
        }
        out.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmPrice> = PriceCreator()
    }

    class PriceCreator : Parcelable.Creator<JmPrice> {
        override fun createFromParcel(parcel: Parcel): JmPrice {
            val label = parcel.readString()!!
            val raw = if (parcel.readInt() == 0) null else parcel.readDouble()
            // Both strings must be non-null; a null in the parcel makes !! throw.
            val currencyCode = parcel.readString()!!
            return JmPrice(
                label,
                raw,
                currencyCode,
            )
        }

        override fun newArray(size: Int): Array<JmPrice?> = arrayOfNulls(size)
    }

    init {
        ModelRegistry.register(this)
    }
}
