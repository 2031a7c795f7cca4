/*
 * Holds what a checkout route needs: offer and click ids, search params and two optional tracking
 * contexts. writeToParcel writes the two ids and then the three parcelables, and the creator reads
 * them back in that order.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.tracking.contexts.OfferContext
import com.teldevo.shared.common.tracking.contexts.SearchContext

import routefactory.RouteFactory

interface OpenCheckoutRouteFactory : RouteFactory {

    data class Args(
            val offerId: String,
            val clickId: String,
            val params: SearchParams,
            val offerContext: OfferContext?,
            val searchContext: SearchContext?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = OpenCheckoutArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(offerId)
            out.writeString(clickId)
            out.writeParcelable(params, flags)
            // The contexts may be null. writeParcelable records null, and readParcelable returns
            // null for it, so these two fields are read without the non-null assertion.
            out.writeParcelable(offerContext, flags)
            out.writeParcelable(searchContext, flags)
        }

        class OpenCheckoutArgsCreator : Parcelable.Creator<Args> {
            /**
             * offerId, clickId and params must be present, and a null in any of them throws at its
             * assertion.
             */
            override fun createFromParcel(parcel: Parcel) = Args(
                    offerId = parcel.readString()!!,
                    clickId = parcel.readString()!!,
                    params = parcel.readParcelable(Args::class.java.classLoader)!!,
                    offerContext = parcel.readParcelable(Args::class.java.classLoader),
                    searchContext = parcel.readParcelable(Args::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
