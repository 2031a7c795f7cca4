/*
 * Bundles what a details map route needs: a required location, a list position, an optional title
 * and subtitle, and an optional offer. All of it is flattened into a Parcel by hand. writeToParcel
 * writes the fields in the order location, position, title, subtitle, offer. DetailsMapArgsCreator
 * reads them back in the same order, so the two methods must always change together.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.offers.Offer

import routing.RouteFactory

interface OpenDetailsMapRouteFactory : RouteFactory<OpenDetailsMapRouteFactory.Args> {
    data class Args(
        val location: LatLon,
        val positionInList: Int = 0,
        val title: String? = null,
        val subtitle: String? = null,
        val offer: Offer? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = DetailsMapArgsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(location, flags)
            out.writeInt(positionInList)
            out.writeString(title)
            out.writeString(subtitle)
            // A null offer is recorded by writeParcelable and read back as null. The location, in
            // contrast, is forced non-null with !! when read.
            out.writeParcelable(offer, flags)
        }

        class DetailsMapArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // Both parcelable reads use the class loader of Args to resolve the stored
                // classes.
                return Args(
                    parcel.readParcelable(Args::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(Args::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
