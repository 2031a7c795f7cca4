/*
 * Wraps a set of Filter objects so it can pass through an Android Parcel. writeToParcel writes the
 * count and then each filter in turn, and FilterSetCreator reads the count back and rebuilds that
 * many filters through Filter.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class FilterSet(private val filters: Set<Filter>) : Parcelable {

    /**
     * Every construction registers the instance with ModelRegistry, including each one rebuilt
     * from a parcel.
     */
    init { ModelRegistry.register(this) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(filters.size)
        filters.forEach { filter -> filter.writeToParcel(dest, flags) }
    }

    class FilterSetCreator : Parcelable.Creator<FilterSet> {
        override fun createFromParcel(source: Parcel): FilterSet {
            val filtersSize = source.readInt()
            // The set keeps filters in the order they were read.
            val filters = LinkedHashSet<Filter>(filtersSize)

            for (i: Int in 0 until filtersSize) {
                val filter = Filter.CREATOR.createFromParcel(source)
                filters.add(filter)
            }

            return FilterSet(filters)
        }

        override fun newArray(size: Int): Array<FilterSet?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused", "unused_parameter")
        @JvmField
        val CREATOR = FilterSetCreator()
    }
}
