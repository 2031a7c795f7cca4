/*
 * Carries the order part of a saved checkout: an optional order id, an optional status URL and a
 * completion flag. These are written to a Parcel in that order and read back in the same order.
 */
package com.teldevo.model.checkout.save

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class CheckoutSaveOrder(
    val orderId: String?,
    val orderStatusUrl: UrlString?,
    val orderCompleted: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        // UrlString is written inline through its own writeToParcel, so a 0/1 flag tells the
        // reader whether its data follows.
        if (orderStatusUrl == null) out.writeInt(0) else {
            out.writeInt(1)
            orderStatusUrl.writeToParcel(out, flags)
        }
        // Stored as 1 or 0, and the reader turns any nonzero int into true.
        out.writeInt(if (orderCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutSaveOrder> {
            override fun createFromParcel(parcel: Parcel): CheckoutSaveOrder {
                return CheckoutSaveOrder(
                    orderId = parcel.readString(),
                    orderStatusUrl = if (parcel.readInt() == 0) null else UrlString.CREATOR.createFromParcel(
                        parcel
                    ),
                    orderCompleted = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CheckoutSaveOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        ModelRegistry.register(this)
    }

}
