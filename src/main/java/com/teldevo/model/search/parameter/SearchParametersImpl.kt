/*
 * Stores search values as a map from descriptor to string lists and builds SearchParameterImpl
 * objects from it on demand for lookups, for equality and for printing. It parcels as an entry
 * count followed by each descriptor and its list, and the creator rebuilds them into a
 * LinkedHashMap that keeps the written order.
 */
package com.teldevo.model.search.parameter

import android.os.Parcel
import android.os.Parcelable

class SearchParametersImpl(
    private val values: Map<SearchParameterDescriptor, List<String>>
) : SearchParameters {

    override fun getParametersFor(descriptor: SearchParameterDescriptor): List<SearchParameter> {
        // For a map of {color → ["red", "blue"]}, asking for color gives two parameters and asking
        // for any other descriptor gives an empty list.
        return values[descriptor]?.map { SearchParameterImpl(descriptor, it) } ?: emptyList()
    }

    override fun getAllParameters(): List<SearchParameter> {
        // Entries are flattened in the map's iteration order, with each list's values in list
        // order.
        return values.flatMap { (descriptor, values) ->
            values.map {
                SearchParameterImpl(descriptor, it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Compares flattened lists, so two sets that hold the same parameters in a different order
        // are not equal.
        return other is SearchParameters && other.getAllParameters() == getAllParameters()
    }

    override fun hashCode(): Int {
        return getAllParameters().hashCode()
    }

    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    override fun getParametersOrNull(descriptor: SearchParameterDescriptor): List<SearchParameter>? {
        return super.getParametersOrNull(descriptor)
    }

    override fun toString() = "SearchParameters ${getAllParameters()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: the entry count, then for each entry the descriptor's two strings followed by
        // its string list.
        dest.writeInt(values.size)
        values.forEach { (descriptor, values) ->
            descriptor.writeToParcel(dest, flags)
            dest.writeStringList(values)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParametersImpl> = SearchParametersImplCreator()
    }

    class SearchParametersImplCreator : Parcelable.Creator<SearchParametersImpl> {
        override fun createFromParcel(source: Parcel): SearchParametersImpl {
            val size = source.readInt()
            // The insertion order of the LinkedHashMap matches the write order, so
            // getAllParameters, and with it equality and hashCode, give the same results after a
            // round trip.
            val map = LinkedHashMap<SearchParameterDescriptor, List<String>>(size)
            for (i in 0 until size) {
                // The `!!` throws if the parcel holds a null list where a list is expected.
                map += Pair(SearchParameterDescriptor.CREATOR.createFromParcel(source), source.createStringArrayList()!!)
            }

            return SearchParametersImpl(map)
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchParametersImpl>(size)
    }
}
