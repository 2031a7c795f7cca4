package app.pricing

import com.teldevo.shared.common.model.offers.OfferPriceInfo

/**
 * The price texts of an offer, from the formatted prices the price feed delivers.
 */
class OfferPriceFormatter {
    /** The sale price; with [showDiscount], preceded by the discount label when there is one. */
    fun formatPrice(info: OfferPriceInfo, showDiscount: Boolean): String {
        val price = info.totalSalePrice.orEmpty()
        val discount = info.discount?.label?.takeIf { showDiscount && it.isNotBlank() }
        return if (discount != null) "$discount $price" else price
    }

    /**
     * The price as the provider charges it: in the original currency when it differs from the
     * shown one, else the sale price with its currency code.
     */
    fun formatExactPrice(info: OfferPriceInfo): String {
        val original = info.originalTotalSalePrice
        val originalCode = info.originalCurrencyCode
        return if (original != null && originalCode != null && originalCode != info.currencyCode) {
            "$original $originalCode"
        } else {
            "${info.totalSalePrice.orEmpty()} ${info.currencyCode}"
        }
    }
}
