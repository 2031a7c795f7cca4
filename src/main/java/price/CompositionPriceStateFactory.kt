/*
 * Wraps the label factory's price-state builder for composables.
 */
package price

import androidx.compose.runtime.Composable
import app.ui.mapping.OfferPriceLabelFactory
import app.ui.offers.OfferPriceState
import com.teldevo.shared.common.model.offers.OfferPriceInfo

/** The price view's state of an offer's price. */
class CompositionPriceStateFactory(private val labelFactory: OfferPriceLabelFactory) {
    /**
     * Uses the factory's default discount setting, whereas OfferPriceController passes
     * showDiscount = true.
     */
    @Composable
    fun create(info: OfferPriceInfo?): OfferPriceState = labelFactory.createPriceState(info)
}
