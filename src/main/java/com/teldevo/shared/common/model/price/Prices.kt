package com.teldevo.shared.common.model.price

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * One line of a cost breakdown.
 */
@Parcelize
data class PriceInfo(val label: String?, val price: String?, val description: String? = null) : Parcelable

@Parcelize
data class PaymentInstallments(val now: PriceInfo?, val later: PriceInfo?, val atProperty: PriceInfo?) : Parcelable

@Parcelize
data class CancellationInfo(val freeUntil: LocalDate?, val details: String?) : Parcelable

/**
 * The full cost breakdown of an offer or an order.
 */
@Parcelize
data class PriceDetails(
    val price: PriceInfo?,
    val travelPrice: PriceInfo?,
    val paymentFee: PriceInfo?,
    val installments: PaymentInstallments?,
    val bookedServices: List<PriceInfo>,
    val includedServices: List<PriceInfo>,
    val includedFees: List<PriceInfo>,
    val serviceFees: List<PriceInfo>?,
    val feesOnArrival: List<PriceInfo>,
    val specialFeesOnArrival: List<PriceInfo>,
    val deposits: List<PriceInfo>,
    val includedDeposits: List<PriceInfo>,
    val cancellationInfo: CancellationInfo?,
    val optionalServices: List<BookableService>? = null,
    val paymentTypeValue: String? = null,
) : Parcelable

/**
 * An extra a guest can book with an offer, by amount or as one of its options.
 */
@Parcelize
data class BookableService(
    val id: String?,
    val label: String?,
    val description: String?,
    val detailsLink: String?,
    val actionName: String?,
    val price: String?,
    val unit: String?,
    val amount: Int?,
    val maxAmount: Int?,
    val options: List<Option>?,
) : Parcelable {
    @Parcelize
    data class Option(val id: String, val label: String, val price: String?) : Parcelable
}
