/*
 * Formats price filter ranges with PriceFilterFormatter, using settings parsed from the test
 * settings.json with the market swapped in by text replacement, and the test application's
 * resources. The cases cover both bounds, only a minimum, only a maximum, no bounds, a currency
 * other than the market's, and a second market's separators and sign placement.
 */
package app.filters

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.checkout.state.Environment
import app.checkout.state.EnvironmentProvider
import app.model.UserAgent
import app.settings.parseSettings
import com.teldevo.shared.common.model.filters.PriceFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFilterFormatterTest {
    /** A formatter on the test settings, their market replaced by [market]. */
    private fun formatterFor(market: String): PriceFilterFormatter {
        // BASE becomes a fixed localhost URL, and every quoted occurrence of de_de in the file is
        // replaced by the requested market.
        val settings = parseSettings(javaClass.getResource("/environment/settings.json")!!.readText().replace("BASE", "http://localhost/").replace("\"de_de\"", "\"$market\""))
        return PriceFilterFormatter(ApplicationProvider.getApplicationContext<Context>().resources, object : EnvironmentProvider {
            override fun getState() = Environment(UserAgent("test"), settings, emptySet(), emptySet(), null, true)
        })
    }
    private val formatter = formatterFor("de_de")

    /**
     * Only the minimum's values name the currency; the 0 and 5000 bounds stay the same in every
     * case.
     */
    private fun filter(min: Int?, max: Int?, currency: String) =
        PriceFilter("price", true, PriceFilter.Values(min, 0, 5000, currency), PriceFilter.Values(max, 0, 5000), null)

    @Test
    fun pricesTakeTheMarketsCurrencyTemplateOrTheRequestedCurrency() {
        // de_de market: EUR from the market table, German separators, value before the sign.
        assertEquals("100,00\u00a0€ – 1.250,00\u00a0€", formatter.formatPrice(filter(100, 1250, "EUR")))
        assertEquals("From 100,00\u00a0€", formatter.formatPrice(filter(100, null, "EUR")))
        // Another currency than the market's comes from the registry.
        assertEquals("Up to CHF\u00a0250.00", formatter.formatPrice(filter(null, 250, "CHF")))
        // With neither bound set, the plain label is returned.
        assertEquals("Price", formatter.formatPrice(filter(null, null, "EUR")))
    }

    @Test
    fun belgianDutchPricesTakeADecimalCommaAndGroupingDots() {
        assertEquals("Up to €\u00a01.250,00", formatterFor("nl_be").formatPrice(filter(null, 1250, "EUR")))
    }
}
