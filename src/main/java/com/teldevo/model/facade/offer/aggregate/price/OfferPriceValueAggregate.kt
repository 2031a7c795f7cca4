/*
 * Holds one amount with its currency code and an optional euro equivalent. It is written to a
 * Parcel and rebuilt by OfferPriceValueAggregateCreator in the same field order.
 */
package com.teldevo.model.facade.offer.aggregate.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferPriceValueAggregate(
    val value: Double,
    val valueInEur: Double?,
    val currencyCode: String,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        // A null euro value writes only the marker 0. Otherwise the marker 1 is followed by the
        // double, so 12.5 becomes 1, then 12.5.
        if (valueInEur == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(valueInEur)
        }
        parcel.writeString(currencyCode)
    }

    class OfferPriceValueAggregateCreator : Parcelable.Creator<OfferPriceValueAggregate> {
        override fun createFromParcel(parcel: Parcel): OfferPriceValueAggregate {
            return OfferPriceValueAggregate(
                value = parcel.readDouble(),
                valueInEur = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                currencyCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfferPriceValueAggregate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OfferPriceValueAggregateCreator()
    }
}
