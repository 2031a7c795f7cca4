/*
 * Describes the accommodation type filter as a list of AccommodationType choices with a name and
 * an active flag, and carries it through an Android Parcel. The list is written as a count
 * followed by each type, then the name and the flag. The creator reads them back in that same
 * order and hands each element to AccommodationType.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class AccommodationTypeFilterDetails(
    private val accommodationTypes: List<AccommodationType>,
    override val name: String,
    override val isActive: Boolean
) : FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accommodationTypes.size)
        accommodationTypes.forEach { type -> type.writeToParcel(dest, flags) }
        dest.writeString(name)
        dest.writeInt(if (isActive) 1 else 0)
    }

    class AccommodationTypeFilterDetailsCreator : Parcelable.Creator<AccommodationTypeFilterDetails> {
        override fun createFromParcel(source: Parcel): AccommodationTypeFilterDetails {
            val accommodationTypesSize = source.readInt()
            // The list keeps types in written order. A count of zero gives an empty list, and the
            // loop does not run.
            val accommodationTypes = ArrayList<AccommodationType>(accommodationTypesSize)
            (0 until accommodationTypesSize).forEach { i ->
                val type = AccommodationType.CREATOR.createFromParcel(source)
                accommodationTypes.add(type)
            }
            val name = source.readString()!!
            // Any non-zero int counts as active, matching the 1 or 0 written by writeToParcel.
            val isActive = source.readInt() != 0

            return AccommodationTypeFilterDetails(accommodationTypes, name, isActive)
        }

        override fun newArray(size: Int): Array<AccommodationTypeFilterDetails?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused", "unused_parameter")
        @JvmField
        val CREATOR = AccommodationTypeFilterDetailsCreator()
    }
}
