/*
 * Carries what the guests-for-result route needs: search parameters, optional filters, the search
 * origin, a new-search flag and the key under which a result is returned. The two enums are
 * parcelled as names and the Boolean as an int. The read order in GuestsArgumentsCreator mirrors
 * the write order in writeToParcel.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory.GuestsResultKey

import routing.RouteFactory

interface OpenGuestsForResultRouteFactory : RouteFactory<OpenGuestsForResultRouteFactory.Arguments> {
    /**
     * isNewSearch has a default but precedes the required resultKey. A caller that omits it must
     * pass resultKey by name.
     */
    data class Arguments(
        val searchParams: SearchParams,
        val filtersDetails: Filters?,
        val searchOrigin: SearchOrigin,
        val isNewSearch: Boolean = false,
        val resultKey: GuestsResultKey
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(searchParams, flags)
            out.writeParcelable(filtersDetails, flags)
            out.writeString(searchOrigin.name)
            // A Parcel here holds the flag as an int: true is written as 1 and false as 0. The
            // reader treats any non-zero value as true.
            out.writeInt(if (isNewSearch) 1 else 0)
            out.writeString(resultKey.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> =
                GuestsArgumentsCreator()
        }

        class GuestsArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readParcelable(Arguments::class.java.classLoader),
                    SearchOrigin.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    GuestsResultKey.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
