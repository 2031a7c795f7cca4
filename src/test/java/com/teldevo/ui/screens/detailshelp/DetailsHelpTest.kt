/*
 * Tests the offer help screen opened by its route against the stubbed backend. The first test
 * lists the offer's questions and opens an answer dialog. It then follows the contact form and
 * chat links, each started as a fragment holder intent, and watches the chat link vanish when the
 * remote customer-support flag is switched off in RemoteConfig's preferences. The second test
 * points the base URL at a port nothing serves. It expects the connection error as a toast and
 * checks that no network callbacks remain after the screen closes.
 */
package com.teldevo.ui.screens.detailshelp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import chat.ChatFragment
import com.teldevo.MainApplication
import com.teldevo.feature.contactform.ContactFormFragment
import com.teldevo.shared.common.search.SearchFiltersParams
import config.RemoteConfig
import fragmentholder.FragmentHolderActivityIntentFactory.Companion.EXTRA_FRAGMENT
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import errors.ErrorMessages
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class DetailsHelpTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun helpShowsTheOffersQuestionsAndOpensTheirAnswersTheContactFormAndTheChatWhileTheRemoteFlagOffersIt() {
        // The first entry's question opens with a paragraph; the second entry's question opens
        // with an image.
        server.answers["/api/v2/offers/o1/details"] = """{"content": [
            {"type": "breakfast", "question": {"content": [{"paragraph": "Is breakfast included?"}]}, "answer": {"content": [{"paragraph": "Yes, from 7 to 10."}]}},
            {"type": "pets", "question": {"content": [{"image": "dog.png"}, {"paragraph": "Pets?"}]}, "answer": {"content": []}}
        ]}"""
        server.answers["/convai/conversation"] = """{"id": "conv-9"}"""
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenDetailsHelpRoute(OpenDetailsHelpRoute.Args("o1", "N1", "o1", SearchFiltersParams(mapOf("adults" to "2")), null)).open(opener)
        val scenario = ActivityScenario.launch<DetailsHelpActivity>(shadowOf(opener).nextStartedActivity)

        compose.waitForText("Is breakfast included?")
        // Only questions that start with a paragraph are listed.
        compose.onNodeWithText("Pets?").assertDoesNotExist()
        compose.onNodeWithText("Is breakfast included?").performClick()
        // The answer dialog is dismissed before the next taps on the screen behind it.
        val answer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Yes, from 7 to 10.", answer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer.dismiss()

        compose.onNodeWithText("Contact us").performClick()
        // Contact us starts a fragment holder whose fragment extra names the contact form; that
        // intent is read right after the click.
        assertEquals(ContactFormFragment::class.java.name, nextStarted(scenario)!!.getStringExtra(EXTRA_FRAGMENT))

        compose.onNodeWithText("Chat with us").performClick()
        var chat: Intent? = null
        // The chat intent is polled for up to 30 seconds, unlike the contact form's intent, which
        // is read right after the click.
        compose.waitUntil(30_000) { chat = nextStarted(scenario); chat != null }
        assertEquals(ChatFragment::class.java.name, chat!!.getStringExtra(EXTRA_FRAGMENT))

        // The chat button follows the remote customer-support switch.
        MainApplication.instance.getSharedPreferences(RemoteConfig.PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("customer_support", false).apply()
        // Writing the flag must remove the chat button while the screen stays open; waitUntil
        // keeps checking until no node with that text remains.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Chat with us").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aFailedQuestionsRequestIsSaidAndTheClosedScreenStopsListeningToTheNetwork() {
        MainApplication.instance.environmentSettings.setBaseUrl("http://127.0.0.1:1/")
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenDetailsHelpRoute(OpenDetailsHelpRoute.Args("o1", "N1", "o1", SearchFiltersParams(emptyMap()), null)).open(opener)
        ActivityScenario.launch<DetailsHelpActivity>(shadowOf(opener).nextStartedActivity).use {
            // The expected text is whatever ErrorMessages gives for a ConnectException, since port
            // 1 on the loopback address refuses the connection.
            val message = ErrorMessages.getMessage(MainApplication.instance, ConnectException())
            compose.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == message }
        }
        // The closed screen no longer listens to the network.
        assertEquals(emptySet<Any>(), shadowOf(MainApplication.instance.getSystemService(ConnectivityManager::class.java)).networkCallbacks)
    }

    /**
     * Reads and removes the next intent started by the scenario's activity on its thread; returns
     * null when none was started.
     */
    private fun nextStarted(scenario: ActivityScenario<DetailsHelpActivity>): Intent? {
        var intent: Intent? = null
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }
}
