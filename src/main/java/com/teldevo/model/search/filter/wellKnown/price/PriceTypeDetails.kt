/*
 * Describes one selectable price type by its type key, its label and a long duration, with
 * data-class equality over all three fields. The fields go into a Parcel as string, string, long
 * and are read back in that order. Restored instances, like new ones, are passed to
 * ModelRegistry.register.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class PriceTypeDetails(
    val type: String,
    val label: String,
    val duration: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(label)
        out.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceTypeDetails> {
            override fun createFromParcel(source: Parcel): PriceTypeDetails =
                PriceTypeDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong()
                )

            override fun newArray(size: Int): Array<PriceTypeDetails?> = arrayOfNulls(size)
        }
    }

    init {
        ModelRegistry.register(this)
    }
}
