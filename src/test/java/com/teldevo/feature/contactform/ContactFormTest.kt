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

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun formIsSentOnlyOnceItsRequiredFieldsAreValid() {
        server.answers["/api/v2/contact-form"] = FORM
        server.answers["/api/v2/contact-form/submit"] = """{"content":{"sfid":"SF-1"}}"""
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenContactFormRoute(OpenContactFormRoute.Args("N1", null, null), FragmentHolderActivityIntentFactory()).open(opener)
        val started = shadowOf(opener).nextStartedActivity
        assertEquals(FragmentHolderActivity::class.java.name, started.component?.className)

        val scenario = ActivityScenario.launch<FragmentHolderActivity>(started)
        compose.waitForText("Payment")
        compose.onNodeWithText("Send").assertIsNotEnabled()

        compose.onNodeWithText("Payment").performClick()
        compose.onNodeWithText("We answer within a day").assertExists()
        compose.onNodeWithText("E-mail").performTextInput("guest")
        compose.onNodeWithText("Message").performTextInput("Where do I pay?")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNodeWithText("E-mail").performTextInput("@example.com")
        compose.onNodeWithText("Send").assertIsEnabled().performClick()

        // Sent, the form closes its screen.
        compose.waitUntil(30_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(listOf("/api/v2/contact-form?niceId=N1", "/api/v2/contact-form/submit"), server.otherRequests.filter { "contact-form" in it })
    }

    private companion object {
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
