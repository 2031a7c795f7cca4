/*
 * Wraps a list of AbValue and parcels it as a count followed by each element's own encoding. It
 * therefore relies on AbValue's writer and creator agreeing on field order. Rebuilt instances keep
 * the original list order and are registered like directly built ones.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class AbValueCollection(
    val values: List<AbValue>,
) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AbValueCollection> =
            object : Parcelable.Creator<AbValueCollection> {
                override fun createFromParcel(parcel: Parcel): AbValueCollection {
                    // The count written first tells how many AbValue records follow. Zero yields
                    // an empty list, and a negative count makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    val abValuesSize = parcel.readInt()
                    val abValues = ArrayList<AbValue>(abValuesSize)

                    for (i in 0 until abValuesSize) {
                        abValues.add(AbValue.CREATOR.createFromParcel(parcel))
                    }

                    return AbValueCollection(abValues)
                }

                override fun newArray(size: Int): Array<AbValueCollection?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The size must come before the elements because the reader has no other way to know where
        // the list ends.
        out.writeInt(values.size)

        for (value in values) {
            value.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
