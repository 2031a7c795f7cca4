/*
 * Passes an offer, an optional niceId and a starting gallery position to the gallery overview
 * route. writeToParcel writes them in the order offer, niceId, position, and
 * GalleryArgumentsCreator reads them back in that same order.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.offers.Offer

import routing.RouteFactory

interface OpenGalleryOverviewFactory : RouteFactory<OpenGalleryOverviewFactory.Arguments> {
    data class Arguments(
        val offer: Offer,
        val niceId: String? = null,
        val galleryPosition: Int = 0
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = GalleryArgumentsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(offer, flags)
            out.writeString(niceId)
            // When the caller gives no position, galleryPosition defaults to 0.
            out.writeInt(galleryPosition)
        }

        class GalleryArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
