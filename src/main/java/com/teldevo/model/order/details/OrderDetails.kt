/*
 * Wraps an Order with optional weather and carries both through a Parcel. The order's fields come
 * first, then an int flag. The flag is 0 when weather is null, or 1 followed by the weather's own
 * fields.
 */
package com.teldevo.model.order.details

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OrderDetails(
    val order: Order,
    val weather: OrderWeather?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        order.writeToParcel(out, flags)
        if (weather == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            weather.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderDetails> = OrderDetailsCreator()
    }

    class OrderDetailsCreator : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            return OrderDetails(
                Order.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    OrderWeather.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<OrderDetails?> = Array(size) { null }
    }
}
