/*
 * Bundles the arguments for a guests screen that hands its result back to one of four receivers,
 * chosen by GuestsResultKey. Arguments is written as the search params, then the SearchOrigin enum
 * name, then the key's enum name. The creator must read in exactly that order, because Parcel
 * fields are positional and carry no names.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.search.SearchParams

import com.teldevo.shared.navigation.route.result.ResultKeyContract

import routefactory.ResultRouteFactory

interface GuestsResultRouteFactory : ResultRouteFactory {

    /**
     * Only the enum name crosses the Parcel, while the value string is what ResultKeyContract
     * exposes.
     */
    enum class GuestsResultKey(override val value: String) : ResultKeyContract.ResultKey {
        WISHLIST("guests_to_wishlist_result_key"),
        SERP("guests_to_serp_result_key"),
        FD("guests_to_fd_result_key"),
        MAP("guests_to_map_result_key")
    }

    data class Arguments(
            val searchParams: SearchParams,
            val searchOrigin: SearchOrigin,
            val resultKey: GuestsResultKey
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = GuestsArgumentsCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(searchParams, flags)
            dest.writeString(searchOrigin.name)
            dest.writeString(resultKey.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class GuestsArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // Reading out of order would pass the origin's name to GuestsResultKey.valueOf,
                // which throws IllegalArgumentException for a name it lacks. A null string or a
                // null parcelable throws at its assertion.
                return Arguments(
                        searchParams = parcel.readParcelable(Arguments::class.java.classLoader)!!,
                        searchOrigin = SearchOrigin.valueOf(parcel.readString()!!),
                        resultKey = GuestsResultKey.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
