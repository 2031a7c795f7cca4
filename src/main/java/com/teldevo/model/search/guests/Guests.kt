/*
 * Guest counts for a search: a required adults selection, optional children, child-age and pet
 * selections, age ranges ordered by minimum age, and an optional message. GuestsCreator and
 * writeToParcel share one fixed Parcel layout. It holds the adults, then a 1/0 presence int before
 * each nullable selection, then the range count and the ranges, then the message. Any change to
 * the fields must be made in both, in the same order. Construction, including from a parcel,
 * checks the range order before registering the instance with ModelRegistry.
 */
package com.teldevo.model.search.guests

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Guests(
    val adults: GuestsSingleSelection,
    val children: GuestsSingleSelection?,
    val childAges: GuestsMultiSelection?,
    val pets: GuestsSingleSelection?,
    val ageRanges: List<GuestsAgeRange>,
    val message: String?
) : Parcelable {
    class GuestsCreator : Parcelable.Creator<Guests> {
        override fun createFromParcel(parcel: Parcel): Guests {
            val adults = GuestsSingleSelection.CREATOR.createFromParcel(parcel)
            // A non-zero marker means the selection body follows; zero means the selection was
            // null and nothing else was written for it.
            val children = if (parcel.readInt() != 0) {
                GuestsSingleSelection.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val childAges = if (parcel.readInt() != 0) {
                GuestsMultiSelection.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val pets = if (parcel.readInt() != 0) {
                GuestsSingleSelection.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val ageRangesCount = parcel.readInt()
            val ageRanges = ArrayList<GuestsAgeRange>(ageRangesCount)
            repeat(ageRangesCount) {
                ageRanges += GuestsAgeRange.CREATOR.createFromParcel(parcel)
            }
            val message = parcel.readString()

            return Guests(adults, children, childAges, pets, ageRanges, message)
        }

        override fun newArray(size: Int) = arrayOfNulls<Guests>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Guests> = GuestsCreator()
    }

    init {
        // Passes only if the list is already in ascending minAge order. Equal minimums keep their
        // order because sortedBy is stable, and overlaps are not checked. For example, minAges [0,
        // 2, 13] pass, while [2, 0] throws IllegalArgumentException.
        require(ageRanges.sortedBy { it.minAge } == ageRanges)

        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Adults is written with no presence marker because the property is non-null, and the
        // creator reads it first unconditionally.
        adults.writeToParcel(out, flags)
        children?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        childAges?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        pets?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(ageRanges.size)
        ageRanges.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(message)
    }
}
