/*
 * A search parameter that carries one accommodation type name as its value, under a descriptor
 * keyed "type" with the UNIQUE_COLLECTION parameter type. Only the name goes into the Parcel, and
 * the creator rebuilds the filter from that single string.
 */
package com.teldevo.model.search.filter.wellKnown.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class AccommodationTypeFilter(private val name: String) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    /**
     * A new descriptor is built on every read of this property. createDescriptor also works from
     * the companion without an instance.
     */
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class AccommodationTypeFilterCreator : Parcelable.Creator<AccommodationTypeFilter> {
        override fun createFromParcel(source: Parcel): AccommodationTypeFilter =
                AccommodationTypeFilter(source.readString()!!)

        override fun newArray(size: Int): Array<AccommodationTypeFilter?> = arrayOfNulls(size)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor = SearchParameterDescriptor(
                "type",
                SearchParameterType.UNIQUE_COLLECTION
        )

        @JvmField
        val CREATOR = AccommodationTypeFilterCreator()
    }
}
