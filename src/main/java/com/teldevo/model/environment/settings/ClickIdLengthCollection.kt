/*
 * Carries a default length plus per-provider length overrides keyed by string, and moves them
 * through a Parcel. The layout is the default, then the pair count, then each key followed by its
 * value. Reading walks the same layout and rebuilds the map, and because mutableMapOf keeps
 * insertion order, entries come back in the order they were written.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class ClickIdLengthCollection(
    val defaultLength: Int,
    val providerLengths: Map<String, Int>,
) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ClickIdLengthCollection> =
            object : Parcelable.Creator<ClickIdLengthCollection> {
                override fun createFromParcel(parcel: Parcel): ClickIdLengthCollection {
                    val defaultLength = parcel.readInt()

                    val providerLengthsSize = parcel.readInt()
                    val providerLengths = mutableMapOf<String, Int>()

                    for (i in 0 until providerLengthsSize) {
                        // The key must be read before its value to match writeToParcel. If a key
                        // repeats in the Parcel, the later value replaces the earlier one and the
                        // map ends up smaller than the count.
                        providerLengths[parcel.readString()!!] = parcel.readInt()
                    }

                    return ClickIdLengthCollection(defaultLength, providerLengths)
                }

                override fun newArray(size: Int): Array<ClickIdLengthCollection?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(defaultLength)
        // For example, a default of 8 with the map {"a"=12} writes 8, 1, "a", 12.
        out.writeInt(providerLengths.size)

        for (providerLength in providerLengths) {
            out.writeString(providerLength.key)
            out.writeInt(providerLength.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
