/*
 * Represents an int pets value as the search parameter pets, exposing it as decimal text, so 2
 * becomes "2". The value goes into a Parcel as one int and comes back through the constructor.
 * Unparceled copies therefore also run the init block and are handed to ModelRegistry.register.
 */
package com.teldevo.model.search.filter.wellKnown.pets

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class PetsFilter(private val pets: Int) : AbstractSearchParameter() {
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = pets.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pets)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetsFilter> = object : Parcelable.Creator<PetsFilter> {
            // Reads the same single int that writeToParcel wrote; any other read here would
            // misalign the parcel.
            override fun createFromParcel(source: Parcel): PetsFilter =
                PetsFilter(source.readInt())

            override fun newArray(size: Int): Array<PetsFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("pets", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
