/*
 * Maps an offer price input to display price info and to price breakdown lists, whose helpers
 * accept a null input.
 */
package app.mapping

import app.api.offer.OfferPriceInput
import app.api.offer.PriceBreakdownInput
import app.format.toText
import app.pricing.PriceBreakdown
import com.teldevo.shared.common.model.offers.OfferPriceInfo

/**
 * currencyName fills code and name, falling back to an empty string, and the original price's code.
 * hasPrice, status and priceMode are always fixed values.
 */
internal fun OfferPriceInput.toOfferPriceInfo(currencyName: String?): OfferPriceInfo {
    // priceTextColor takes isHighlighted, and every field read through salePrice becomes null when
    // salePrice is null.
    return OfferPriceInfo(
        currencyCode = currencyName.orEmpty(),
        currencyName = currencyName.orEmpty(),
        hasPrice = true,
        status = OfferPriceInfo.DataStatus.COMPLETED,
        currencyRate = this.salePrice?.label,
        currencyRateText = this.salePrice?.priceText?.let { it.toText() },
        originalCurrencyCode = currencyName,
        originalTotalSalePrice = this.salePrice?.originalPrice?.formatted,
        totalSalePrice = this.price.amount?.formatted,
        showPricePerNight = true,
        priceMode = OfferPriceInfo.PriceMode.TOTAL,
        priceTextColor = this.isHighlighted,
    )
}

internal fun OfferPriceInput?.toAllPriceBreakdowns(): List<PriceBreakdown> {
    // A null receiver, summary or list yields empty lists, so the result is never null; summary
    // items come before additional items.
    val first = this?.summary?.items.orEmpty()
    val second = this?.additionalItems.orEmpty()
    return (first + second).map { it.toPriceBreakdown() }
}

/**
 * Always returns three entries, in primary, secondary, tertiary order, with null where a breakdown
 * is missing.
 */
internal fun OfferPriceInput?.toHighlightedPrices(): List<PriceBreakdown?> = listOf(
    this?.primaryBreakdown?.toPriceBreakdown(),
    this?.secondaryBreakdown?.toPriceBreakdown(),
    this?.tertiaryBreakdown?.toPriceBreakdown(),
)

/**
 * A missing amount becomes an empty string.
 */
internal fun PriceBreakdownInput.toPriceBreakdown(): PriceBreakdown {
    return PriceBreakdown(
        this.label,
        this.amount?.formatted.orEmpty(),
    )
}
