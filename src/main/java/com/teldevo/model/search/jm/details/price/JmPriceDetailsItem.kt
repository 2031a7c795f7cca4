/*
 * Describes one labelled line of a price breakdown, optionally with a price and extra content. It
 * is written as the label, then a 0/1 flag followed by the JmPrice when one is present, then the
 * details via writeParcelable. The parcel constructor reads the same order, and every instance is
 * passed to ModelRegistry.register.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.jm.JmVariableContent
import registry.ModelRegistry

data class JmPriceDetailsItem(
    val label: String,
    val price: JmPrice?,
    val details: JmVariableContent?
) : Parcelable {

    /**
     * readString()!! throws if a null string was written, which writeToParcel never produces
     * because label is non-null. The details value may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else JmPrice.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(JmPriceDetailsItem::class.java.classLoader)
    )

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(label)
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JmPriceDetailsItem> {
        override fun createFromParcel(parcel: Parcel): JmPriceDetailsItem {
            return JmPriceDetailsItem(parcel)
        }

        override fun newArray(size: Int): Array<JmPriceDetailsItem?> {
            return arrayOfNulls(size)
        }
    }
}
