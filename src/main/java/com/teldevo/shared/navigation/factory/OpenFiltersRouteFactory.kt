/*
 * Holds the arguments for opening filters: a result key, optional current filters, required search
 * parameters and the section to scroll to. Both enums travel as their names. The Parcel order is
 * result key, filters, search params, scroll position, and it is the same in writeToParcel and
 * FiltersArgumentsCreator.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey

import routing.RouteFactory

interface OpenFiltersRouteFactory : RouteFactory<OpenFiltersRouteFactory.Arguments> {

    /**
     * Picks the section the filters open at. DEFAULT is used when the caller names none.
     */
    enum class ScrollPosition {
        DEFAULT,
        PRICE,
        ACCOMMODATION,
        AMENITIES
    }
    /**
     * filtersDetails has a default but precedes the required searchParams. A caller that leaves it
     * out must therefore pass the later arguments by name.
     */
    data class Arguments(
        val resultKey: FiltersResultKey,
        val filtersDetails: Filters? = null,
        val searchParams: SearchParams,
        val scrollPosition: ScrollPosition = ScrollPosition.DEFAULT
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = FiltersArgumentsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(resultKey.name)
            out.writeParcelable(filtersDetails, flags)
            out.writeParcelable(searchParams, flags)
            out.writeString(scrollPosition.name)
        }

        class FiltersArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    FiltersResultKey.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Arguments::class.java.classLoader),
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    ScrollPosition.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
