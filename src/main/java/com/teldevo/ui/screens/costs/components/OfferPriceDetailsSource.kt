/*
 * Adapts a PriceDetails value to the CostItemConverterSource contract by forwarding each cost
 * field to the wrapped object on every read. Parcelling writes only the wrapped object, and the
 * Creator reads it back and wraps it again, so writeToParcel and createFromParcel must stay in
 * step. Cancellation info is not taken from the origin and always reads as null.
 */
package com.teldevo.ui.screens.costs.components

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.common.model.price.CancellationInfo
import com.teldevo.shared.common.model.price.PaymentInstallments
import com.teldevo.shared.common.model.price.PriceDetails
import com.teldevo.shared.common.model.price.PriceInfo

class OfferPriceDetailsSource(
    private val origin: PriceDetails,
) : CostItemConverterSource {
    override val bookedServices: List<PriceInfo>
        get() = origin.bookedServices

    /**
     * Fixed to null whatever the origin holds, so consumers of this source never get cancellation
     * data from it.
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
     * The origin field is named installments, not paymentInstallments.
     */
    override val paymentInstallments: PaymentInstallments?
        get() = origin.installments

    override val price: PriceInfo?
        get() = origin.price

    /**
     * The origin's serviceFees is nullable; a null becomes an empty list so callers always get a
     * non-null list.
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
        val CREATOR: Parcelable.Creator<OfferPriceDetailsSource> = OfferPriceDetailsCreator()
    }

    class OfferPriceDetailsCreator : Parcelable.Creator<OfferPriceDetailsSource> {

        override fun createFromParcel(parcel: Parcel): OfferPriceDetailsSource {
            // The class loader of this class is used to find the wrapped class. If the parcel held
            // null, the !! throws NullPointerException instead of building a source with no
            // origin.
            return OfferPriceDetailsSource(parcel.readParcelable(OfferPriceDetailsSource::class.java.classLoader)!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<OfferPriceDetailsSource?>(size)
    }
}
