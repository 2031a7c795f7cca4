/*
 * Drives the contact form end to end under Robolectric against a SettingsServer whose answers are
 * keyed by request path and which records the paths it was asked for. Each test starts
 * OpenContactFormRoute from a bare FragmentActivity, takes the intent it started and launches that
 * FragmentHolderActivity itself. It then works the Compose form through the compose rule. FORM is
 * the shared form definition that the tests answer with or rewrite.
 */
package com.teldevo.feature.contactform

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.text.LinkAnnotation
import com.teldevo.MainApplication
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.ui.screens.browser.basic.BasicBrowserActivity
import errors.ErrorMessages
import java.net.ConnectException
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import fragmentholder.FragmentHolderActivity
import fragmentholder.FragmentHolderActivityIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactFormTest {

    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    /**
     * RuleChain makes the server the outer rule: it starts before the compose rule and stops after
     * it, so answers are in place before the form's first request.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun formIsSentOnlyOnceItsRequiredFieldsAreValid() {
        // The form load answers with FORM, and the submit answers with a content carrying an sfid.
        server.answers["/api/v2/contact-form"] = FORM
        server.answers["/api/v2/contact-form/submit"] = """{"content":{"sfid":"SF-1"}}"""
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The args carry only the niceId N1, which the request list at the end expects as the
        // niceId query parameter.
        OpenContactFormRoute(OpenContactFormRoute.Args("N1", null, null), FragmentHolderActivityIntentFactory()).open(opener)
        // Robolectric records the started intent instead of starting it, so it is taken here and
        // launched by the scenario below.
        val started = shadowOf(opener).nextStartedActivity
        assertEquals(FragmentHolderActivity::class.java.name, started.component?.className)

        val scenario = ActivityScenario.launch<FragmentHolderActivity>(started)
        compose.waitForText("Payment")
        // With nothing chosen or typed, the required subject, e-mail and message leave Send
        // disabled.
        compose.onNodeWithText("Send").assertIsNotEnabled()

        compose.onNodeWithText("Payment").performClick()
        // Choosing Payment brings up its info message and its own required Message field.
        compose.onNodeWithText("We answer within a day").assertExists()
        // "guest" has no @ and does not match the e-mail field's validation pattern, so Send stays
        // disabled although Message is filled.
        compose.onNodeWithText("E-mail").performTextInput("guest")
        compose.onNodeWithText("Message").performTextInput("Where do I pay?")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNodeWithText("E-mail").performTextInput("@example.com")
        compose.onNodeWithText("Send").assertIsEnabled().performClick()

        // Sent, the form closes its screen.
        compose.waitUntil(30_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        // Exactly two contact-form requests, the load and then the submit: the disabled Send sent
        // nothing before the fields were valid.
        assertEquals(listOf("/api/v2/contact-form?niceId=N1", "/api/v2/contact-form/submit"), server.otherRequests.filter { "contact-form" in it })
    }

    /** Opens the contact form for the offer o1 as the offer's help does. */
    private fun openForm(): ActivityScenario<FragmentHolderActivity> {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Unlike the first test, the args also carry the offer o1 and adults=2; o1 is the offer
        // whose price details the policy link fetches.
        OpenContactFormRoute(OpenContactFormRoute.Args("N1", "o1", SearchFiltersParams(mapOf("adults" to "2"))), FragmentHolderActivityIntentFactory()).open(opener)
        return ActivityScenario.launch(shadowOf(opener).nextStartedActivity)
    }

    /**
     * The main looper is idled on each poll so that a posted toast is shown before the latest
     * toast's text is compared.
     */
    private fun waitForToast(text: String) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun aFailedRequestAndAnErrorTheBackendAnswersAreSaid() {
        val settings = MainApplication.instance.environmentSettings
        val base = settings.baseUrl
        // Nothing is expected to accept connections on port 1 of the local host, so the form's
        // load fails and its toast must read what ErrorMessages gives for a ConnectException.
        settings.setBaseUrl("http://127.0.0.1:1/")
        openForm().use { waitForToast(ErrorMessages.getMessage(MainApplication.instance, ConnectException())) }

        // The base URL is restored before the second form opens, so its requests reach the server
        // again.
        settings.setBaseUrl(base)
        server.answers["/api/v2/contact-form"] = FORM
        // The submit answers with hasErrors and one error, and that error's errorMessage is the
        // text the toast must show.
        server.answers["/api/v2/contact-form/submit"] = """{"hasErrors":true,"errors":[{"errorMessage":"Name is missing."}]}"""
        openForm().use {
            compose.waitForText("Payment")
            compose.onNodeWithText("Payment").performClick()
            compose.onNodeWithText("E-mail").performTextInput("guest@example.com")
            compose.onNodeWithText("Message").performTextInput("Where do I pay?")
            compose.onNodeWithText("Send").performClick()
            waitForToast("Name is missing.")
            // After the backend's error, Send is enabled again, so the form can be resent.
            compose.onNodeWithText("Send").assertIsEnabled()
        }
    }

    /** Follows the link of this text that reads [part], as a tap on it does (this host lays out no glyphs to tap). */
    private fun SemanticsNodeInteraction.clickPart(part: String) {
        // The node's first Text entry, read as one annotated string over its full length.
        val text = fetchSemanticsNode().config[SemanticsProperties.Text].first()
        // Picks the first link whose covered text equals part; first throws if none does, and the
        // cast fails for a link that isn't Clickable.
        val link = text.getLinkAnnotations(0, text.length).first { text.substring(it.start, it.end) == part }.item as LinkAnnotation.Clickable
        link.linkInteractionListener!!.onClick(link)
    }

    @Test
    fun theMessagesLinkAndCancellationPolicyOpen() {
        // The info message becomes a template: each %key% is replaced by its part's text, so the
        // screen reads "Read the cancellation policy and the questions page." with the two parts
        // as links.
        server.answers["/api/v2/contact-form"] = FORM.replace(
            """"infoMessage": {"text": "We answer within a day"}""",
            """"infoMessage": {"text": "Read the %policy% and the %faq%.", "parts": [
                {"key": "policy", "text": "cancellation policy", "type": "cancellation_policy"},
                {"key": "faq", "text": "questions page", "type": "link", "link": "https://help.example/faq"}]}""",
        )
        server.answers["/api/v2/offers/o1/price-details"] = """{"bookingDetails":{"cancellationDetails":"Free cancellation until 1 Mar 2027."}}"""
        openForm().use { scenario ->
            compose.waitForText("Payment")
            compose.onNodeWithText("Payment").performClick()
            val message = compose.onNodeWithText("Read the cancellation policy and the questions page.")
            message.clickPart("questions page")
            var browser: Intent? = null
            // nextStartedActivity hands out the recorded intent, so it is read on each poll until
            // the link has started one.
            compose.waitUntil(30_000) { scenario.onActivity { browser = shadowOf(it).nextStartedActivity }; browser != null }
            assertEquals(BasicBrowserActivity::class.java.name, browser!!.component!!.className)

            // The price details of o1 must have been requested before the policy is tapped.
            compose.waitUntil(30_000) { server.otherRequests.any { it.startsWith("/api/v2/offers/o1/price-details") } }
            // The tap is repeated on each poll, since the details may still be on their way; the
            // wait ends once the latest AlertDialog's message reads the cancellation text.
            compose.waitUntil(30_000) {
                message.clickPart("cancellation policy")
                compose.waitForIdle()
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Free cancellation until 1 Mar 2027."
            }
        }
    }

    private companion object {
        /**
         * Two top-level required fields, the subject radio and the e-mail checked against a
         * pattern, and one subject, Payment, with id 3, an info message and a required Message
         * field.
         */
        const val FORM = """{
            "fields": [
                {"name": "subject", "type": "radio", "label": "Subject", "required": true},
                {"name": "email", "type": "text", "label": "E-mail", "required": true, "validation": "[^@]+@[^@]+\\.[a-z]+"}
            ],
            "subjects": [
                {"id": 3, "label": "Payment", "infoMessage": {"text": "We answer within a day"},
                 "fields": [{"name": "message", "type": "textarea", "label": "Message", "required": true}]}
            ]
        }"""
    }
}
