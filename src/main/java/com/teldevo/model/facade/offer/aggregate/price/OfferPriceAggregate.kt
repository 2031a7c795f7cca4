/*
 * Holds an offer's price: a type, per-night and travel amounts, an optional struck-through price
 * and two flags, all written to a Parcel as one flat sequence. Nested values are written by
 * calling their own writeToParcel directly and read back through each class's CREATOR. No class
 * name goes into the parcel, so the reader must follow writeToParcel's order exactly.
 */
package com.teldevo.model.facade.offer.aggregate.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.pricetype.PriceType
import registry.ModelRegistry

data class OfferPriceAggregate(
    val type: PriceType,
    val perNight: OfferPriceValueAggregate,
    val travelPrice: OfferPriceValueAggregate,
    val strikedPrice: OfferStrikedPriceAggregate?,
    val isFeesExcluded: Boolean,
    val isExact: Boolean,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        perNight.writeToParcel(parcel, flags)
        travelPrice.writeToParcel(parcel, flags)

        // The nullable struck price gets a marker int first: 0 stands alone, while 1 is followed
        // by the price's fields. The reader checks the marker before reading them.
        if (strikedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            strikedPrice.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isFeesExcluded) 1 else 0)
        parcel.writeInt(if (isExact) 1 else 0)
    }

    class OfferPriceAggregateCreator : Parcelable.Creator<OfferPriceAggregate> {
        override fun createFromParcel(parcel: Parcel): OfferPriceAggregate {
            // Reads in write order: type, per-night, travel price, then the marker and struck
            // price, then the two flags.
            val type = PriceType.CREATOR.createFromParcel(parcel)
            val perNight = OfferPriceValueAggregate.CREATOR.createFromParcel(parcel)
            val travelPrice = OfferPriceValueAggregate.CREATOR.createFromParcel(parcel)
            val strikedPrice = if (parcel.readInt() == 0) {
                null
            } else {
                OfferStrikedPriceAggregate.CREATOR.createFromParcel(parcel)
            }
            val isFeesExcluded = parcel.readInt() != 0
            val isExact = parcel.readInt() != 0

            return OfferPriceAggregate(
                type = type,
                perNight = perNight,
                travelPrice = travelPrice,
                strikedPrice = strikedPrice,
                isFeesExcluded = isFeesExcluded,
                isExact = isExact
            )
        }

        override fun newArray(size: Int): Array<OfferPriceAggregate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OfferPriceAggregateCreator()
    }
}
