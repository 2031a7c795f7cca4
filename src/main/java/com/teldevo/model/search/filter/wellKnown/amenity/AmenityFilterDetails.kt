/*
 * Bundles a list of Amenity entries with a name and an active flag as a FilterDetailsElement and
 * flattens it into a Parcel. The layout is the list size, then each amenity in Amenity's own
 * format, then the name, then the flag as 1 or 0. createFromParcel reads them back in exactly that
 * order, and each instance is registered with ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.amenity

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class AmenityFilterDetails (
    val amenities: List<Amenity>,
    override val name: String,
    override val isActive: Boolean
) : FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many Amenity records to take; an empty list
        // writes only 0.
        dest.writeInt(amenities.size)
        for (amenity in amenities) {
            amenity.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AmenityFilterDetails> = object : Parcelable.Creator<AmenityFilterDetails> {
            override fun createFromParcel(source: Parcel): AmenityFilterDetails {
                val size = source.readInt()
                val amenities: MutableList<Amenity> = ArrayList(size)
                for (i in 0 until size) {
                    amenities.add(Amenity.CREATOR.createFromParcel(source))
                }
                // Name and flag come after all the amenities, matching the write order, so a wrong
                // count would shift every later field.
                return AmenityFilterDetails(amenities, source.readString()!!, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AmenityFilterDetails?> {
                return arrayOfNulls(size)
            }
        }

    }

}
