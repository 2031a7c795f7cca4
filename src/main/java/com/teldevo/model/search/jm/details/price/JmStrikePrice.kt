/*
 * Pairs a per-night JmPrice and a total JmPrice with a discount text and content. These are
 * written inline in that order and read back in the same order by the parcel constructor, and each
 * instance is passed to ModelRegistry.register.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmStrikePrice(
    val perNightPrice: JmPrice,
    val totalPrice: JmPrice,
    val discount: String,
    val details: JmVariableContent
) : Parcelable {

    /**
     * Unlike in JmPriceDetailsItem, details is required here, so a parcel holding null at that
     * position makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        JmPrice.CREATOR.createFromParcel(parcel),
        JmPrice.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readParcelable(JmStrikePrice::class.java.classLoader)!!
    )

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        perNightPrice.writeToParcel(parcel, flags)
        totalPrice.writeToParcel(parcel, flags)
        writeString(discount)
        writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JmStrikePrice> {
        override fun createFromParcel(parcel: Parcel): JmStrikePrice {
            return JmStrikePrice(parcel)
        }

        override fun newArray(size: Int): Array<JmStrikePrice?> {
            return arrayOfNulls(size)
        }
    }
}
