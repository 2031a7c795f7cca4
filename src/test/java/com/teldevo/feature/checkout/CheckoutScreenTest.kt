/*
 * Opens the checkout screen for a started offer under Robolectric and checks what it shows and
 * what a tap on "Pay now" opens. openCheckout loads the environment and starts the shared checkout
 * provider with the offer. It then opens the checkout route from a bare activity and launches the
 * recorded intent, waiting until "Pay now" shows. Without a discount the tap shows an AlertDialog
 * listing the costs; with a strike price it shows the discount tooltip instead.
 */
package com.teldevo.feature.checkout

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.model.search.jm.JmContentHtml
import com.teldevo.model.search.jm.details.price.JmPrice
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
import com.teldevo.model.search.jm.details.price.JmStrikePrice
import com.teldevo.model.search.parameter.EmptySearchParameters
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.OpenCheckoutRouteFactory
import fragmentholder.FragmentHolderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CheckoutScreenTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun line(label: String, price: String, details: String? = null) =
        JmPriceDetailsItem(label, JmPrice(price, null, "EUR"), details?.let(::JmContentHtml))

    private val base = line("3 nights", "€300")

    /**
     * Only the strike price changes between tests; every other slot keeps the same lines.
     */
    private fun prices(strikePrice: JmStrikePrice? = null) = JmPriceDetails(
        true, false, base, base, base, line("Total", "€330"), base, strikePrice, null, null, null,
        emptyList(), emptyList(), emptyList(), emptyList(), listOf(line("Service fee", "€30")),
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        line("Pay now", "€100"), null, line("At the property", "€230"),
    )

    /** Starts the checkout of an offer at [prices] and opens its screen. */
    private fun openCheckout(prices: JmPriceDetails) {
        // The environment is loaded before the checkout starts. runBlocking waits for the
        // suspending load to end.
        runBlocking { MainApplication.instance.loadEnvironment() }
        CheckoutServices.provider.start(CheckoutOffer("offer-1", null, prices, null, null, null, EmptySearchParameters, null))
        // The route needs an activity to start from. Robolectric only records the intent, which is
        // then read from this opener.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CheckoutRouteFactory(CheckoutServices.intentFactory)
            .create(OpenCheckoutRouteFactory.Args("offer-1", "click-9", SearchFiltersParams(emptyMap()), null, null))
            .open(opener)
        // The scenario isn't closed here, so the checkout screen stays up for the rest of the
        // test.
        ActivityScenario.launch<FragmentHolderActivity>(shadowOf(opener).nextStartedActivity)
        compose.waitForText("Pay now")
    }

    @Test
    fun theCheckoutShowsTheOffersCostsAndOpensTheirDetails() {
        openCheckout(prices())
        // The total and the amount due at the property are both shown on the screen.
        compose.onNodeWithText("€330").assertExists()
        compose.onNodeWithText("€230").assertExists()
        // No details saved yet: their card asks for them, above its add button.
        compose.onNodeWithText("Personal details").assertExists()

        compose.onNodeWithText("Pay now").performClick()
        compose.waitForIdle()

        // The costs dialog's text comes from the platform's message view. The full text is the
        // assertion message, so a failure shows it.
        val costs = ShadowDialog.getLatestDialog() as AlertDialog
        val text = costs.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text, text.contains("Service fee: €30") && text.contains("At the property: €230"))
    }

    @Test
    fun aTapOnTheCostsOfAnOfferWithADiscountShowsItsTooltipWhichItsDismissHides() {
        val usual = JmPrice("€375", null, "EUR")
        // The strike price carries the usual price twice, a "-20%" badge and an HTML text, which
        // the tooltip shows.
        openCheckout(prices(JmStrikePrice(usual, usual, "-20%", JmContentHtml("20% off the usual €375"))))
        compose.onNodeWithText("Pay now").performClick()
        compose.waitForText("20% off the usual €375")
        // Not the costs, which an offer without a discount opens.
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)

        compose.onNodeWithText("OK").performClick()
        // The tooltip counts as hidden once no node with its text is left in the semantics tree.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("20% off the usual €375")).fetchSemanticsNodes().isEmpty() }
    }
}
