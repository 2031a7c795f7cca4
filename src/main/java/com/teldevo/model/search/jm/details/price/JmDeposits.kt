/*
 * Holds a heading and a non-empty list of price detail items, copied through a Parcel as the
 * heading, a count, and the items inline.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmDeposits(
    val heading: String,
    val services: List<JmPriceDetailsItem>,
) : Parcelable {
    init {
        // An empty list throws IllegalArgumentException before registration. This also applies to
        // a parcel that holds a count of 0.
        require(services.isNotEmpty())
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(heading)
        out.writeInt(services.size)
        services.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmDeposits> = DepositsCreator()
    }

    class DepositsCreator : Parcelable.Creator<JmDeposits> {
        override fun createFromParcel(parcel: Parcel): JmDeposits {
            val heading = parcel.readString()!!
            // Each item is read with JmPriceDetailsItem.CREATOR because the writer stored items
            // without class names.
            val services = List(parcel.readInt()) {
                JmPriceDetailsItem.CREATOR.createFromParcel(parcel)
            }
            return JmDeposits(
                heading,
                services,
            )
        }

        override fun newArray(size: Int): Array<JmDeposits?> = arrayOfNulls(size)
    }
}
