/*
 * Carries one offer's price for the current search: the load status, the sale price with its
 * currency, the original currency and rate, and whether it is per night or in total, plus optional
 * discount, cancellation and detail data.
 */
package com.teldevo.shared.common.model.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The price of an offer for the current search, as the price feed delivers it.
 */
@Parcelize
data class OfferPriceInfo(
    val currencyCode: String,
    val currencyName: String,
    val hasPrice: Boolean,
    val status: DataStatus,
    val currencyRate: String?,
    val currencyRateText: String?,
    val originalCurrencyCode: String?,
    val originalTotalSalePrice: String?,
    val totalSalePrice: String?,
    val showPricePerNight: Boolean,
    val priceMode: PriceMode,
    val priceTextColor: Boolean?,
    val discount: Discount? = null,
    val strikedPrice: StrikedPrice? = null,
    val discountTooltip: String? = null,
    val isBookedOut: Boolean = false,
    val usePriceNoTax: Boolean = false,
    val isExact: Boolean = false,
    val priceDetails: com.teldevo.shared.common.model.price.PriceDetails? = null,
    val cancellationDetails: String? = null,
) : Parcelable {
    /**
     * The same value as priceMode, under a second name.
     */
    val mode: PriceMode get() = priceMode

    /**
     * The three states the price data can be in; nothing here moves it between them.
     */
    enum class DataStatus { LOADING, COMPLETED, FAILED }

    /**
     * Tells whether the price covers a night or the whole stay.
     */
    enum class PriceMode { NIGHT, TOTAL }
}
