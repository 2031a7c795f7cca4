/*
 * Records which offer and click a saved checkout belongs to, the price the user saw if known, and
 * the search parameters in effect. These are parceled in the order offerId, clickId, seenPrice,
 * searchParameters.
 */
package com.teldevo.model.checkout.save

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class CheckoutSaveDescriptor(
    val offerId: String,
    val clickId: String,
    val seenPrice: Double?,
    val searchParameters: SearchParameters
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerId)
        out.writeString(clickId)
        // A primitive double cannot hold null, so a 0/1 flag comes first. A null price writes just
        // 0, while a price of 49.9 writes 1 then 49.9.
        if (seenPrice == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(seenPrice)
        }
        // writeParcelable records the class along with the data, so the reader needs a class
        // loader to resolve it. This differs from the inline nested writes used elsewhere.
        out.writeParcelable(searchParameters, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutSaveDescriptor> {
            override fun createFromParcel(parcel: Parcel): CheckoutSaveDescriptor {
                return CheckoutSaveDescriptor(
                    offerId = parcel.readString()!!,
                    clickId = parcel.readString()!!,
                    seenPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    searchParameters = parcel.readParcelable<SearchParameters>(
                        CheckoutSaveDescriptor::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<CheckoutSaveDescriptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        ModelRegistry.register(this)
    }

}
