/*
 * Defines the arguments for the JmGuests result route: search params plus a key enum with the
 * single constant DETAILS. The Parcel holds the params first and the key's enum name second, and
 * the creator reads them in that order.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.search.SearchParams

import com.teldevo.shared.navigation.route.result.ResultKeyContract

import routefactory.ResultRouteFactory

interface JmGuestsResultRouteFactory : ResultRouteFactory {

    enum class JmGuestsResultKey(override val value: String) : ResultKeyContract.ResultKey {
        DETAILS("jm_guests_to_details_result_key"),
    }

    data class Arguments(
            val searchParams: SearchParams,
            val resultKey: JmGuestsResultKey
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = JmGuestsArgumentsCreator()
        }

        /**
         * writeParcelable puts the params' own written block ahead of the key string, and
         * readParcelable consumes exactly that block before the key is read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(searchParams, flags)
            dest.writeString(resultKey.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class JmGuestsArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // Both reads are asserted non-null, so a parcel missing either field throws
                // instead of yielding partial arguments.
                return Arguments(
                        searchParams = parcel.readParcelable(Arguments::class.java.classLoader)!!,
                        resultKey = JmGuestsResultKey.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
