/*
 * Adapts an OrderCost to CostItemConverterSource by forwarding each cost field to the wrapped
 * order cost, so cost rows can be built from an order and from an offer alike. The adapter parcels
 * as exactly one nested parcelable, the origin, which the Creator reads back and wraps.
 * Cancellation info is never taken from the order.
 */
package com.teldevo.ui.screens.costs.components

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.common.model.orders.OrderCost
import com.teldevo.shared.common.model.price.CancellationInfo
import com.teldevo.shared.common.model.price.PaymentInstallments
import com.teldevo.shared.common.model.price.PriceInfo

class OrderCostSource(
    private val origin: OrderCost,
): CostItemConverterSource {
    override val bookedServices: List<PriceInfo>
        get() = origin.bookedServices

    /**
     * Always null here, even if the order carries cancellation data.
     */
    override val cancellationInfo: CancellationInfo?
        get() = null

    override val deposits: List<PriceInfo>
        get() = origin.deposits

    override val feesOnArrival: List<PriceInfo>
        get() = origin.feesOnArrival

    override val includedDeposits: List<PriceInfo>
        get() = origin.includedDeposits

    override val includedFees: List<PriceInfo>
        get() = origin.includedFees

    override val includedServices: List<PriceInfo>
        get() = origin.includedServices

    override val paymentFee: PriceInfo?
        get() = origin.paymentFee

    /**
     * Reads the origin's installments field.
     */
    override val paymentInstallments: PaymentInstallments?
        get() = origin.installments

    override val price: PriceInfo?
        get() = origin.price

    /**
     * A null fee list on the order is turned into an empty list, so this getter never returns
     * null.
     */
    override val serviceFees: List<PriceInfo>
        get() = origin.serviceFees ?: emptyList()

    override val specialFeesOnArrival: List<PriceInfo>
        get() = origin.specialFeesOnArrival

    override val travelPrice: PriceInfo?
        get() = origin.travelPrice

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(origin, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCostSource> = OrderCostCreator()
    }

    class OrderCostCreator : Parcelable.Creator<OrderCostSource> {

        override fun createFromParcel(parcel: Parcel): OrderCostSource {
            // Reads the single parcelable written by writeToParcel; a null entry fails at !! with
            // NullPointerException.
            return OrderCostSource(parcel.readParcelable(OrderCostSource::class.java.classLoader)!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<OrderCostSource?>(size)
    }
}
