/*
 * Exposes a checkout offer's price details as the cost items that a CostItemConverterSource reader
 * expects, and lets the wrapper travel through a Parcel. Each property is a getter that is
 * recomputed from the wrapped offer on every access, so nothing is cached and the offer is the
 * only state. Missing price data becomes null single values or empty lists. Parceling writes just
 * the offer, and CREATOR rebuilds the wrapper around it.
 */
package com.teldevo.feature.checkout

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.common.model.price.CancellationInfo
import com.teldevo.shared.common.model.price.PaymentInstallments
import com.teldevo.shared.common.model.price.PriceInfo
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import content.format
import pricing.toPriceInfo
import pricing.toPriceInfoList
import java.time.LocalDate

internal class CheckoutOfferSource(private val checkoutOffer: CheckoutOffer) :
    CostItemConverterSource,
    Parcelable {

    /**
     * This is null when the offer has no price, and the price getters below short-circuit on it.
     */
    private val priceDetails: JmPriceDetails? get() = checkoutOffer.price

    override val price: PriceInfo? get() = priceDetails?.basePriceWithoutExtras?.toPriceInfo()

    override val travelPrice: PriceInfo? get() = priceDetails?.travelPrice?.toPriceInfo()

    override val serviceFees: List<PriceInfo> get() = priceDetails?.serviceFees?.toPriceInfoList().orEmpty()

    /**
     * No orEmpty is needed here, because toPriceInfoList accepts the nullable list itself and
     * still returns a non-null list.
     */
    override val bookedServices: List<PriceInfo> get() = priceDetails?.bookedServices.toPriceInfoList()

    override val includedServices: List<PriceInfo> get() = priceDetails?.includedServices.toPriceInfoList()
    override val includedFees: List<PriceInfo> get() = priceDetails?.includedFees.toPriceInfoList()

    override val specialFeesOnArrival: List<PriceInfo> get() = priceDetails?.specialFeesOnArrival.toPriceInfoList()
    override val feesOnArrival: List<PriceInfo> get() = priceDetails?.feesOnArrival.toPriceInfoList()
    override val includedDeposits: List<PriceInfo> get() = priceDetails?.includedDeposits?.services.toPriceInfoList()
    override val deposits: List<PriceInfo> get() = priceDetails?.deposits?.services.toPriceInfoList()

    /**
     * Always built, even with no price; each of the three parts is null when absent.
     */
    override val paymentInstallments: PaymentInstallments
        get() =
            PaymentInstallments(
                priceDetails?.payNow?.toPriceInfo(),
                priceDetails?.payLater?.toPriceInfo(),
                priceDetails?.payAtProperty?.toPriceInfo()
            )

    override val cancellationInfo: CancellationInfo?
        get() =
            checkoutOffer.booking?.cancellation?.let { info ->
                CancellationInfo(
                    info.freeUntil?.let { LocalDate.of(it.year, it.month, it.day) },
                    info.details?.format()
                )
            }

    override val paymentFee: PriceInfo? get() = priceDetails?.paymentFee?.toPriceInfo()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the offer is written, since every other property is derived from it on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(checkoutOffer, flags)
    }

    class ParcelCreator : Parcelable.Creator<CheckoutOfferSource> {

        override fun createFromParcel(parcel: Parcel): CheckoutOfferSource =
            CheckoutOfferSource(parcel.readParcelable(CheckoutOfferSource::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<CheckoutOfferSource?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CheckoutOfferSource> = ParcelCreator()
    }
}
