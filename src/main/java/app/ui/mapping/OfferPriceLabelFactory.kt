/*
 * Builds the OfferPriceState for an offer. It returns Empty when there is no price info, and
 * otherwise a Loaded state with the formatted price, the discount, an optional tax label and an
 * optional exact price.
 */
package app.ui.mapping

import androidx.compose.runtime.Composable
import app.pricing.OfferPriceFormatter
import app.resources.R
import app.ui.compose.ThemeResourceResolver
import app.ui.offers.OfferPriceState
import com.teldevo.shared.common.model.offers.OfferPriceInfo

class OfferPriceLabelFactory(
    private val offerPriceFormatter: OfferPriceFormatter,
) {
    @Composable
    fun createPriceState(
        info: OfferPriceInfo?,
        includeTaxes: Boolean = false,
        excludeTaxes: Boolean = false,
        showExactPrice: Boolean = false,
        showDiscount: Boolean = false,
    ): OfferPriceState {
        if (info == null) return OfferPriceState.Empty
        return OfferPriceState.Loaded(
            priceString = offerPriceFormatter.formatPrice(info, showDiscount),
            isPriceOutDated = info.isBookedOut,
            discount = OfferPriceState.Loaded.Discount.create(
                info.discount,
                info.strikedPrice,
            ),
            periodLabelResId = when {
                // The two tax labels exclude each other: the include label needs usePriceNoTax to
                // be false and the exclude label needs it to be true. Neither label shows for a
                // booked-out offer.
                includeTaxes && !info.isBookedOut && !info.usePriceNoTax ->
                    ThemeResourceResolver.resolveString(R.string.app_details_price_label_including_taxes_and_fees)

                excludeTaxes && !info.isBookedOut && info.usePriceNoTax ->
                    ThemeResourceResolver.resolveString(R.string.app_details_price_label_excluding_taxes)

                else -> null
            },
            exactPriceString = if (showExactPrice && info.isExact && info.mode != null) {
                offerPriceFormatter.formatExactPrice(info)
            } else {
                null
            },
        )
    }
}
