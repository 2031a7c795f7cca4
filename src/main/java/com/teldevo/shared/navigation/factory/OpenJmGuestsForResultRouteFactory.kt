/*
 * Carries search parameters, a Guests value and a result key for the Jm guests route, and all
 * three are required. writeToParcel writes the two parcelables and then the key name.
 * JmGuestsArgumentsCreator reads them back in that order, unwrapping each parcelable with !! and
 * restoring the key through valueOf.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.search.SearchParams

import routing.RouteFactory

interface OpenJmGuestsForResultRouteFactory : RouteFactory<OpenJmGuestsForResultRouteFactory.Arguments> {

    data class Arguments(
        val searchParams: SearchParams,
        val guests: Guests,
        val resultKey: JmGuestsResultRouteFactory.JmGuestsResultKey
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(searchParams, flags)
            out.writeParcelable(guests, flags)
            // The key travels as its enum name, so a renamed constant no longer matches when an
            // older parcel is read.
            out.writeString(resultKey.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> =
                JmGuestsArgumentsCreator()
        }

        class JmGuestsArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    JmGuestsResultRouteFactory.JmGuestsResultKey.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
