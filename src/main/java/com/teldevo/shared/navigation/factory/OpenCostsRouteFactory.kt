/*
 * Passes a CostItemConverterSource and a flag for showing payment installments to a costs route.
 * The source is parcelled first and the flag second, as an int, and the creator reads them back in
 * that order.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.shared.common.costs.CostItemConverterSource

import routefactory.RouteFactory

interface OpenCostsRouteFactory : RouteFactory {

    data class Arguments(
        val source: CostItemConverterSource,
        val arePaymentInstallmentsShown: Boolean,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = OpenCostsArgumentsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(source, flags)
            out.writeInt(if (arePaymentInstallmentsShown) 1 else 0)
        }

        class OpenCostsArgumentsCreator : Parcelable.Creator<Arguments> {
            /**
             * The source must be present, because a null from readParcelable throws at the
             * assertion. The int after it maps back as 1 to true and 0 to false.
             */
            override fun createFromParcel(parcel: Parcel) = Arguments(
                    source = parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    arePaymentInstallmentsShown = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
