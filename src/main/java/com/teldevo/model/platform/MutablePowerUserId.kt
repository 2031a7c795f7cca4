/*
 * Holds a power user id whose current value sits in an AtomicReference and is read through
 * AtomicReferenceReader. Each instance registers with ModelRegistry when built, and a Parcel copy
 * carries only the constructor value.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import atomic.AtomicReferenceReader
import java.util.concurrent.atomic.AtomicReference

class MutablePowerUserId(private val initialValue: String?) : PowerUserId {

    private val valueRef = AtomicReference<String>(initialValue)

    override fun getValue(): String? =
        AtomicReferenceReader.read(valueRef)

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parcels the value the id was created with, not the current one.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(initialValue)
    }

    companion object CREATOR : Parcelable.Creator<MutablePowerUserId> {
        override fun createFromParcel(parcel: Parcel): MutablePowerUserId =
            MutablePowerUserId(parcel.readString())

        override fun newArray(size: Int): Array<out MutablePowerUserId?> = arrayOfNulls(size)
    }
}
