/*
 * Walks the checkout's steps under Robolectric: the payment method picker, personal details, the
 * checkout screen, pre-payment and the payment page. Each step is opened by its route from a bare
 * activity, and the recorded intent is launched in a scenario. Every test starts the shared
 * checkout provider with an offer and can set form fields on it directly through provider updates.
 * It then checks the intents started, the session's form, toasts or whether "Book now" is enabled.
 * The settings server answers stubbed paths such as the save endpoint and can be made unreachable.
 */
package com.teldevo.feature.checkout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import com.teldevo.feature.checkout.prepayment.PrePaymentFragment
import com.teldevo.shared.navigation.factory.OpenCheckoutRouteFactory
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import com.teldevo.feature.checkout.methods.PaymentMethodsFragment
import com.teldevo.feature.checkout.payment.OpenPaymentRoute
import com.teldevo.model.checkout.form.CheckoutFormFieldName
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import personaldetails.OpenPersonalDetailsRoute
import routing.ROUTE_ARGS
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
import com.teldevo.model.search.jm.details.price.JmPrice
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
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
import org.robolectric.shadows.ShadowToast
import paymentmethods.OpenPaymentMethodsRoute

@RunWith(RobolectricTestRunner::class)
class CheckoutStepsTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * The offer has no price and two payment options. A credit card belongs to an online group,
     * and direct debit has one field named iban and no group.
     */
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

    /**
     * Valid personal details. The personal details test drops the last pair, country, to leave it
     * empty.
     */
    private val details = listOf("firstName" to "Ada", "lastName" to "L", "email" to "ada@example.com", "phone" to "+49 30 1234567", "zip" to "1", "city" to "C", "country" to "DE")

    /** Sets [values] in the checkout's form, by field name. */
    private fun fill(values: List<Pair<String, String>>) = runBlocking {
        // Each name is matched to the form field enum entry whose value equals it. An unknown name
        // throws NoSuchElementException from first.
        CheckoutServices.provider.update(
            provider.FormUpdate.build { values.forEach { (name, value) -> setField(CheckoutFormFieldName.entries.first { it.value == name }, value) } },
        )
    }

    /**
     * The intent is read on the main thread, and reading removes it, so each call gives the next
     * started intent or null.
     */
    private fun ActivityScenario<FragmentHolderActivity>.nextStarted(): Intent? {
        var started: Intent? = null
        onActivity { started = shadowOf(it).nextStartedActivity }
        return started
    }

    /**
     * Searches depth first and returns the first WebView found, or null if there is none.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** Opens [route] as the checkout screen does and shows the screen it starts. */
    private fun open(route: route.Route): ActivityScenario<FragmentHolderActivity> {
        // A fresh opener for each route keeps intents from earlier opens out of the read below.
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

        // isFinishing is read through onActivity so it is checked on the activity's thread. The
        // picker closes itself after a choice.
        compose.waitUntil(30_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        // The choice is stored as the payment type in the session's form.
        assertEquals("debit", CheckoutServices.provider.currentSession().details.form.paymentType?.value)
    }

    @Test
    fun payingSavesTheOrderAndOpensItsPaymentPage() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        // The save answer has a payment redirect, order 77 and no paymentUrl, so the payment URL
        // is built from the checkout payment path.
        server.answers["/booking/save"] =
            """{"hasErrors":false,"content":{"payment":{"redirect":"payment"},"order":{"orderId":"77","orderCompleted":false}}}"""
        CheckoutServices.provider.start(offer)
        // The payment type is set to debit, so pre-payment shows debit's IBAN field.
        fill(details + ("payment" to "debit"))
        val scenario = open(OpenPrePaymentRoute(OpenPrePaymentRoute.Args("offer-1", "click-9", SearchFiltersParams(emptyMap())), CheckoutServices.intentFactory))
        compose.waitForText("Book now")

        // The IBAN input is found by the tag that comes from the option field's name.
        compose.onNodeWithTag("iban").performTextInput("DE00")
        compose.onNodeWithText("Book now").performClick()

        var started: Intent? = null
        // Polls until the save has finished and the payment route has been started.
        compose.waitUntil(30_000) { started = scenario.nextStarted(); started != null }
        assertTrue(server.otherRequests.any { it.startsWith("/booking/save") })
        val args = started!!.getParcelableExtra<OpenPaymentRoute.Args>(ROUTE_ARGS)!!
        assertEquals("77", args.orderId)
        // The URL has the same form as the one the transaction runner builds:
        // checkout/payment/offer-1 with orderId=77.
        assertTrue(args.urlString, args.urlString.contains("/checkout/payment/offer-1?") && args.urlString.contains("orderId=77"))
        scenario.close()

        // The payment page reaching the thank-you page completes the booking and opens its confirmation.
        val payment = ActivityScenario.launch<FragmentHolderActivity>(started)
        var confirmation: Intent? = null
        payment.onActivity { activity ->
            val page = activity.window.decorView.webView()!!
            // The thank-you URL is built from the environment's base URL. Passing it to the page's
            // WebViewClient acts as a navigation of the main frame.
            val thankYou = Uri.parse(MainApplication.instance.environmentSettings.baseUrl + "checkout/thankyou?orderId=77")
            shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
                override fun getUrl() = thankYou
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }
        // The confirmation route must carry the saved order's id and the offer it was booked from.
        compose.waitUntil(30_000) { confirmation = payment.nextStarted(); confirmation != null }
        val confirmed = confirmation!!.getParcelableExtra<OpenConfirmationRouteFactory.Arguments>(ROUTE_ARGS)!!
        assertEquals("77", confirmed.orderId)
        assertEquals("offer-1", confirmed.orderOffer!!.offerId)
    }

    @Test
    fun aFailedSaveSaysTheGeneralErrorOnAnErrorAnswerAndTheConnectionOneWithoutTheBackend() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        CheckoutServices.provider.start(offer)
        fill(details + ("payment" to "debit"))
        fun payAndWaitFor(message: String) =
            open(OpenPrePaymentRoute(OpenPrePaymentRoute.Args("offer-1", "click-9", SearchFiltersParams(emptyMap())), CheckoutServices.intentFactory)).use {
                compose.waitForText("Book now")
                compose.onNodeWithTag("iban").performTextInput("DE00")
                compose.onNodeWithText("Book now").performClick()
                // The main looper is idled inside the wait so the toast the failure posts is
                // actually shown.
                compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == message }
            }
        // No answer for /booking/save: the backend answers 404.
        payAndWaitFor("Something went wrong. Please try again.")
        // Once the server is unreachable, the same save fails with the connection message, not the
        // general one.
        server.unreachable()
        payAndWaitFor("No connection. Check your internet connection and try again.")
    }

    @Test
    fun aRefusedSaveSaysItsMessageOnceAlsoAfterTheAppWasLeftAndShownAgainOrTheScreenRecreated() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        server.answers["/booking/save"] = """{"hasErrors":true,"errorCode":"E1","errorLabel":"Sold out","errorMessage":"Gone"}"""
        CheckoutServices.provider.start(offer)
        fill(details + ("payment" to "debit"))
        open(OpenPrePaymentRoute(OpenPrePaymentRoute.Args("offer-1", "click-9", SearchFiltersParams(emptyMap())), CheckoutServices.intentFactory)).use { scenario ->
            compose.waitForText("Book now")
            compose.onNodeWithTag("iban").performTextInput("DE00")
            fun payAndWaitForAToast() {
                // The count is taken before the tap, so the wait ends only on a toast from this
                // tap.
                val before = ShadowToast.shownToastCount()
                compose.onNodeWithText("Book now").performClick()
                compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.shownToastCount() > before }
            }
            payAndWaitForAToast()
            // Going down to CREATED and back to RESUMED acts like leaving the app and showing it
            // again.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            payAndWaitForAToast()
            scenario.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // The recreate adds no third toast. Two toasts were shown, and the last one carries
            // the errorMessage "Gone", not the label.
            assertEquals("Gone" to 2, ShadowToast.getTextOfLatestToast() to ShadowToast.shownToastCount())
        }
    }

    /** Opens the checkout screen of the started checkout. */
    private fun openCheckout(): ActivityScenario<FragmentHolderActivity> =
        open(CheckoutRouteFactory(CheckoutServices.intentFactory).create(OpenCheckoutRouteFactory.Args("offer-1", "click-9", SearchFiltersParams(emptyMap()), null, null)))

    @Test
    fun bookNowWaitsForAPriceValidDetailsAndAMethodWhoseOwnFieldsComeOnTheStepItOpens() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        // The accepted methods are named. Without dates the offer has no price: the stay can't be booked.
        CheckoutServices.provider.start(offer)
        // The details are set without a payment type, so the accepted methods are listed.
        fill(details)
        openCheckout().use {
            compose.waitForText("Credit card")
            fill(listOf("payment" to "debit"))
            // Once debit is chosen, "Credit card" is no longer shown.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Credit card")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Book now").assertIsNotEnabled()
        }

        val line = JmPriceDetailsItem("3 nights", JmPrice("€300", null, "EUR"), null)
        // Every price slot holds one line and all installment slots are null, so the offer has a
        // price.
        val price = JmPriceDetails(
            true, false, line, line, line, line, line, null, null, null, null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null, null, null,
        )
        CheckoutServices.provider.start(offer.copy(price = price))
        // An invalid e-mail alone keeps "Book now" disabled, even though a price and a method are
        // present.
        fill(details + ("email" to "not-an-email") + ("payment" to "debit"))
        val scenario = openCheckout()
        compose.waitForText("Direct debit")
        compose.onNodeWithText("Book now").assertIsNotEnabled()

        fill(listOf("email" to "ada@example.com"))
        // Correcting the e-mail makes the button enabled, without reopening the screen.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Book now") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Book now").performScrollTo().performClick()
        var prepayment: Intent? = null
        compose.waitUntil(30_000) { prepayment = scenario.nextStarted(); prepayment != null }
        // Debit has its own IBAN field, so "Book now" opens the pre-payment step rather than
        // paying at once.
        assertEquals(PrePaymentFragment::class.java.name, prepayment!!.getStringExtra(FragmentHolderActivityIntentFactory.EXTRA_FRAGMENT))
    }

    @Test
    fun personalDetailsAreRefusedUntilValidAndNextOpensThePaymentMethodsOnlyWhenThereAreSome() {
        CheckoutServices.provider.start(offer)
        val scenario = open(OpenPersonalDetailsRoute(CheckoutServices.intentFactory))
        compose.waitForText("Next")
        (details.dropLast(1).toMap() + ("email" to "not-an-email")).forEach { (tag, value) -> compose.onNodeWithTag(tag).performTextInput(value) }

        compose.onNodeWithText("Next").performScrollTo().performClick()
        // Each error names the field by its label. The first name label still shows, so valid
        // fields keep their inputs.
        compose.waitForText("Please check E-mail.")
        compose.onNodeWithText("Please fill in Country.").assertExists()
        compose.onNodeWithText("First name").assertExists()
        // While details are refused, no next step has been started.
        assertEquals(null, scenario.nextStarted())

        compose.onNodeWithTag("email").performTextReplacement("ada@example.com")
        compose.onNodeWithTag("country").performTextInput("DE")
        compose.onNodeWithText("Next").performScrollTo().performClick()
        var picker: Intent? = null
        compose.waitUntil(30_000) { picker = scenario.nextStarted(); picker != null }
        // With valid details and payment options available, Next opens the payment methods picker.
        assertEquals(PaymentMethodsFragment::class.java.name, picker!!.getStringExtra(FragmentHolderActivityIntentFactory.EXTRA_FRAGMENT))
        scenario.close()

        // With no payment details on the offer, Next just finishes the screen, and no picker is
        // started.
        CheckoutServices.provider.start(offer.copy(payment = null))
        fill(details)
        val withoutOptions = open(OpenPersonalDetailsRoute(CheckoutServices.intentFactory))
        compose.waitForText("Next")
        compose.onNodeWithText("Next").performScrollTo().performClick()
        compose.waitUntil(30_000) { var finishing = false; withoutOptions.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(null, withoutOptions.nextStarted())
    }
}
