/*
 * Carries what a filters screen needs to return a result: a key naming the receiver and the search
 * params. Arguments writes the key's enum name and then the params, and the creator reads them
 * back in that same order, so the two methods must change together.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.search.SearchParams

import com.teldevo.shared.navigation.route.result.ResultKeyContract

import routefactory.ResultRouteFactory

interface FiltersResultRouteFactory : ResultRouteFactory {

    /**
     * Each key exposes its string through ResultKeyContract, but the Parcel stores the enum name
     * rather than this value.
     */
    enum class FiltersResultKey(override val value: String) : ResultKeyContract.ResultKey {
        SERP("filters_to_serp_result_key"),
        MAP("filters_to_map_result_key")
    }

    data class Arguments(
        val resultKey: FiltersResultKey,
        val searchParams: SearchParams
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = FiltersArgumentsCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(resultKey.name)
            dest.writeParcelable(searchParams, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        class FiltersArgumentsCreator : Parcelable.Creator<Arguments> {
            /**
             * valueOf throws for any name other than SERP or MAP, so renaming a constant stops
             * parcels written with the old name from being read.
             */
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    resultKey = FiltersResultKey.valueOf(parcel.readString()!!),
                    searchParams = parcel.readParcelable(Arguments::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
