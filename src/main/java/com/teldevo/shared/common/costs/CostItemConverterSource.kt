/*
 * Supplies price data as a total price, installments, payment fee, cancellation terms and travel
 * price, plus one list of price items for each kind of cost; being Parcelable, it can be passed in
 * a Bundle.
 */
package com.teldevo.shared.common.costs

import android.os.Parcelable
import com.teldevo.shared.common.model.price.CancellationInfo
import com.teldevo.shared.common.model.price.PaymentInstallments
import com.teldevo.shared.common.model.price.PriceInfo

/**
 * Parcelable source of price data.
 */
interface CostItemConverterSource : Parcelable {
    val price: PriceInfo?

    val paymentInstallments: PaymentInstallments?

    val paymentFee: PriceInfo?

    val deposits: List<PriceInfo>

    /**
     * The list properties are non-null, so a kind of cost that is absent must be an empty list.
     */
    val includedDeposits: List<PriceInfo>

    val feesOnArrival: List<PriceInfo>

    val specialFeesOnArrival: List<PriceInfo>

    val includedFees: List<PriceInfo>

    val bookedServices: List<PriceInfo>

    val includedServices: List<PriceInfo>

    val serviceFees: List<PriceInfo>

    val cancellationInfo: CancellationInfo?

    val travelPrice: PriceInfo?
}
