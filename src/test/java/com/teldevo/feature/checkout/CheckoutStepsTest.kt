package com.teldevo.feature.checkout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.feature.checkout.prepayment.OpenPrePaymentRoute
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.model.search.jm.details.payment.JmPaymentDetails
import com.teldevo.model.search.jm.details.payment.JmPaymentGroup
import com.teldevo.model.search.jm.details.payment.JmPaymentOption
import com.teldevo.model.search.jm.details.payment.JmPaymentOptionField
import com.teldevo.model.search.jm.details.payment.JmPaymentOptionFieldType
import com.teldevo.model.search.parameter.EmptySearchParameters
import com.teldevo.shared.common.search.SearchFiltersParams
import fragmentholder.FragmentHolderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymentmethods.OpenPaymentMethodsRoute

@RunWith(RobolectricTestRunner::class)
class CheckoutStepsTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val offer = CheckoutOffer(
        "offer-1", null, null, null, null, null, EmptySearchParameters,
        JmPaymentDetails(
            "payment", null,
            listOf(
                JmPaymentOption("Credit card", "card", "", true, emptyList(), JmPaymentGroup("online", "Pay online")),
                JmPaymentOption("Direct debit", "debit", "", false, listOf(JmPaymentOptionField("iban", JmPaymentOptionFieldType.entries.first(), "IBAN", null, true, null)), null),
            ),
            listOf(JmPaymentGroup("online", "Pay online")),
        ),
    )

    /** Opens [route] as the checkout screen does and shows the screen it starts. */
    private fun open(route: route.Route): ActivityScenario<FragmentHolderActivity> {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        route.open(opener)
        return ActivityScenario.launch(shadowOf(opener).nextStartedActivity)
    }

    @Test
    fun choosingAPaymentMethodSetsItInTheCheckoutAndClosesThePicker() {
        CheckoutServices.provider.start(offer)
        val scenario = open(OpenPaymentMethodsRoute(CheckoutServices.intentFactory))
        compose.waitForText("Direct debit")
        compose.onNodeWithText("Pay online").assertExists()

        compose.onNodeWithText("Direct debit").performClick()

        compose.waitUntil(30_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals("debit", CheckoutServices.provider.currentSession().details.form.paymentType?.value)
    }

    @Test
    fun payingSavesTheOrderAndOpensItsPaymentPage() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        server.answers["/booking/save"] =
            """{"hasErrors":false,"content":{"payment":{"redirect":"payment"},"order":{"orderId":"77","orderCompleted":false}}}"""
        CheckoutServices.provider.start(offer)
        runBlocking {
            CheckoutServices.provider.update(
                provider.FormUpdate.build {
                    listOf("firstName" to "Ada", "lastName" to "L", "email" to "ada@example.com", "phone" to "1", "zip" to "1", "city" to "C", "country" to "DE", "agb" to "1", "payment" to "debit")
                        .forEach { (name, value) -> setField(enumValues<com.teldevo.model.checkout.form.CheckoutFormFieldName>().first { it.value == name }, value) }
                },
            )
        }
        val scenario = open(OpenPrePaymentRoute(OpenPrePaymentRoute.Args("offer-1", "click-9", SearchFiltersParams(emptyMap())), CheckoutServices.intentFactory))
        compose.waitForText("Book now")

        compose.onNodeWithTag("iban").performTextInput("DE00")
        compose.onNodeWithText("Book now").performClick()

        var started: android.content.Intent? = null
        compose.waitUntil(30_000) { scenario.onActivity { started = shadowOf(it).nextStartedActivity }; started != null }
        assertTrue(server.otherRequests.any { it.startsWith("/booking/save") })
        val args = started!!.getParcelableExtra<com.teldevo.feature.checkout.payment.OpenPaymentRoute.Args>(routing.ROUTE_ARGS)!!
        assertEquals("77", args.orderId)
        assertTrue(args.urlString, args.urlString.contains("/checkout/payment/offer-1?") && args.urlString.contains("orderId=77"))
    }
}
