/*
 * Holds one order's id, location, location trail and stay dates, and carries them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and OrderCreator reads them
 * back in that same order. Because the parcel stores no field names, the two must always change
 * together.
 */
package com.teldevo.model.order.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.location.LocationId
import registry.ModelRegistry

data class Order(
    private val orderId: String,
    val locationId: LocationId,
    val locationTrail: List<String>,
    val checkIn: DateYmd,
    val checkOut: DateYmd
) : Parcelable {

    init {
        // Every instance is passed to the registry, including instances rebuilt by OrderCreator.
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        locationId.writeToParcel(out, flags)
        out.writeStringList(locationTrail)
        checkIn.writeToParcel(out, flags)
        checkOut.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Order> = OrderCreator()
    }

    class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // The !! calls assume a parcel laid out by writeToParcel, where orderId and the trail
            // list are non-null. Any other layout throws here.
            return Order(
                parcel.readString()!!,
                parcelableCreator<LocationId>().createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                DateYmd.CREATOR.createFromParcel(parcel),
                DateYmd.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Order?> = Array(size) { null }
    }
}
