/*
 * Starts DetailsHelpActivity with Args through RouteArgumentsResolver, and fromSavedStateHandle
 * reads the same Args back on the receiving side from a SavedStateHandle. Args is flattened into a
 * Parcel by hand, so its write and read code must stay in step.
 */
package com.teldevo.ui.screens.detailshelp

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.model.price.PriceDetails
import com.teldevo.shared.common.search.SearchParams
import sf.FragmentRoute
import sf.RouteArgumentsResolver

class OpenDetailsHelpRoute(
    private val args: Args
) : FragmentRoute() {

    override fun open(activity: FragmentActivity) {
        RouteArgumentsResolver.start(this, activity, DetailsHelpActivity::class, args)
    }

    data class Args(
        private val offerId: String,
        val niceId: String,
        val offerIdForDetails: String,
        val searchParams: SearchParams,
        val priceDetails: PriceDetails?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order, and createFromParcel reads them back in that same
         * order, because a Parcel is read in sequence. priceDetails may be written as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(offerId)
            dest.writeString(niceId)
            dest.writeString(offerIdForDetails)
            dest.writeParcelable(searchParams, flags)
            dest.writeParcelable(priceDetails, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // The reads follow the write order in writeToParcel. The !! calls throw if any of
                // the first four values comes back null, while priceDetails stays nullable.
                override fun createFromParcel(parcel: Parcel) = Args(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Args::class.java.classLoader)!!,
                    parcel.readParcelable(Args::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Args =
            RouteArgumentsResolver.resolve(this, savedStateHandle)
    }
}
