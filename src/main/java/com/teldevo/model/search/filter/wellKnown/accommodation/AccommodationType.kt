/*
 * A single accommodation type choice that can be written to an Android Parcel and rebuilt from
 * one. It holds a display label, a name and whether it is selected. The creator reads fields in
 * the order writeToParcel writes them, so changing one side requires changing the other.
 */
package com.teldevo.model.search.filter.wellKnown.accommodation

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class AccommodationType(
    private val label: String,
    private val name: String,
    private val isActive: Boolean
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(name)
        // The flag is stored as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isActive) 1 else 0)
    }

    class AccommodationTypeCreator : Parcelable.Creator<AccommodationType> {
        override fun createFromParcel(source: Parcel): AccommodationType =
                AccommodationType(source.readString()!!, source.readString()!!, source.readInt() != 0)

        override fun newArray(size: Int): Array<AccommodationType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = AccommodationTypeCreator()
    }
}
