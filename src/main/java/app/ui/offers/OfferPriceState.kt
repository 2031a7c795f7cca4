package app.ui.offers

import androidx.compose.runtime.Immutable
import com.teldevo.shared.common.model.offers.Discount as OfferDiscount
import com.teldevo.shared.common.model.offers.StrikedPrice

/** What an offer's price view shows. */
@Immutable
sealed interface OfferPriceState {
    /** No price (yet). */
    data object Empty : OfferPriceState

    /**
     * A price: the price text, whether it is out of date (booked out), the discount, the tax label
     * and the exact price text.
     */
    data class Loaded(
        val priceString: String,
        val isPriceOutDated: Boolean,
        val discount: Discount?,
        val periodLabelResId: String?,
        val exactPriceString: String?,
    ) : OfferPriceState {
        /** The discount label and the struck-through former price. */
        data class Discount(val label: String, val strikedPrice: String?) {
            companion object {
                /** Null when the offer has no discount. */
                fun create(discount: OfferDiscount?, strikedPrice: StrikedPrice?): Discount? =
                    discount?.let { Discount(it.label, strikedPrice?.label) }
            }
        }
    }
}
