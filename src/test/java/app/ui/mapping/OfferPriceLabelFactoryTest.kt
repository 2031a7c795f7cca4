/*
 * Checks how OfferPriceLabelFactory turns OfferPriceInfo into an OfferPriceState, running
 * createPriceState inside a composition through composeValue. The info helper builds one completed
 * EUR price with a discount and an original USD price, varying only the booked-out, no-tax and
 * exact flags. Each case therefore shows how these flags and the call's options change the label,
 * the discount prefix and the exact price.
 */
package app.ui.mapping

import android.app.Application
import app.pricing.OfferPriceFormatter
import app.ui.compose.composeValue
import app.ui.offers.OfferPriceState
import com.teldevo.shared.common.model.offers.Discount
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferPriceLabelFactoryTest {

    private val factory = OfferPriceLabelFactory(OfferPriceFormatter())

    /**
     * Only the three flags vary between cases; prices, currencies and discount stay the same.
     */
    private fun info(bookedOut: Boolean = false, noTax: Boolean = false, exact: Boolean = false) = OfferPriceInfo(
        currencyCode = "EUR", currencyName = "Euro", hasPrice = true, status = OfferPriceInfo.DataStatus.COMPLETED,
        currencyRate = null, currencyRateText = null, originalCurrencyCode = "USD", originalTotalSalePrice = "$130",
        totalSalePrice = "€120", showPricePerNight = false, priceMode = OfferPriceInfo.PriceMode.TOTAL,
        priceTextColor = null, discount = Discount("-20%"), isBookedOut = bookedOut, usePriceNoTax = noTax, isExact = exact,
    )

    @Test
    fun priceStateCarriesTheTaxLabelDiscountAndExactPriceItAppliesTo() {
        // Null info gives the Empty state.
        assertEquals(OfferPriceState.Empty, composeValue { factory.createPriceState(null) })

        val loaded = composeValue {
            factory.createPriceState(info(exact = true), includeTaxes = true, showExactPrice = true, showDiscount = true)
        } as OfferPriceState.Loaded
        // The discount text comes before the sale price, separated by a space.
        assertEquals("-20% €120", loaded.priceString)
        // periodLabelResId holds resolved text here, so it is compared with a string.
        assertEquals("incl. taxes and fees", loaded.periodLabelResId)
        // The exact price joins the original price with the original currency code.
        assertEquals("$130 USD", loaded.exactPriceString)

        // With usePriceNoTax set and both tax options on, the excluded-taxes label is chosen.
        val noTax = composeValue { factory.createPriceState(info(noTax = true), includeTaxes = true, excludeTaxes = true) }
        assertEquals("excl. taxes", (noTax as OfferPriceState.Loaded).periodLabelResId)

        val bookedOut = composeValue { factory.createPriceState(info(bookedOut = true), includeTaxes = true, showExactPrice = true) }
        // A booked-out price is marked outdated and drops both the tax label and the exact price,
        // even though both were asked for.
        assertEquals(true, (bookedOut as OfferPriceState.Loaded).isPriceOutDated)
        assertNull(bookedOut.periodLabelResId)
        assertNull(bookedOut.exactPriceString)
    }
}
