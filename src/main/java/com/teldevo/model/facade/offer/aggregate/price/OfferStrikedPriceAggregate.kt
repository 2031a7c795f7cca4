/*
 * Describes a struck-through price: its per-night and travel amounts, a discount text and a
 * details object, and it is used inside OfferPriceAggregate. The two amounts are written inline
 * and read through OfferPriceValueAggregate.CREATOR. The details object goes through
 * writeParcelable, which also records its class name so that readParcelable can find its creator.
 */
package com.teldevo.model.facade.offer.aggregate.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.facade.offer.aggregate.variabledetails.OfferVariableDetailsAggregate
import registry.ModelRegistry

data class OfferStrikedPriceAggregate(
    val perNight: OfferPriceValueAggregate,
    val travelPrice: OfferPriceValueAggregate,
    val discount: String,
    val details: OfferVariableDetailsAggregate,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        perNight.writeToParcel(parcel, flags)
        travelPrice.writeToParcel(parcel, flags)
        parcel.writeString(discount)
        parcel.writeParcelable(details, flags)
    }

    class OfferStrikedPriceAggregateCreator : Parcelable.Creator<OfferStrikedPriceAggregate> {
        override fun createFromParcel(parcel: Parcel): OfferStrikedPriceAggregate {
            // Reading details back needs a class loader, and the one used is the loader of
            // OfferStrikedPriceAggregate. The !! throws if a null comes back.
            return OfferStrikedPriceAggregate(
                perNight = OfferPriceValueAggregate.CREATOR.createFromParcel(parcel),
                travelPrice = OfferPriceValueAggregate.CREATOR.createFromParcel(parcel),
                discount = parcel.readString()!!,
                details = parcel.readParcelable(OfferStrikedPriceAggregate::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OfferStrikedPriceAggregate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OfferStrikedPriceAggregateCreator()
    }
}
