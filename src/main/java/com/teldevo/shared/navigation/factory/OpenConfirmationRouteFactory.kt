/*
 * Carries the arguments for a confirmation route: a required order id, an optional order offer and
 * click id, and a native-checkout flag. Writer and creator handle the fields in declaration order,
 * and only orderId is asserted non-null on read.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.model.orders.OrderOffer

import routefactory.RouteFactory

interface OpenConfirmationRouteFactory : RouteFactory {
    data class Arguments(
            val orderId: String,
            val orderOffer: OrderOffer?,
            val clickId: String?,
            val isNativeCheckout: Boolean,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = OpenConfirmationArgumentsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderId)
            out.writeParcelable(orderOffer, flags)
            // writeString accepts null and readString returns it as null, so clickId round-trips
            // without a separate presence flag.
            out.writeString(clickId)
            // The flag is written as 1 or 0, and any non-zero value is read back as true.
            out.writeInt(if (isNativeCheckout) 1 else 0)
        }

        class OpenConfirmationArgumentsCreator : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel) = Arguments(
                    orderId = parcel.readString()!!,
                    orderOffer = parcel.readParcelable(Arguments::class.java.classLoader),
                    clickId = parcel.readString(),
                    isNativeCheckout = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
