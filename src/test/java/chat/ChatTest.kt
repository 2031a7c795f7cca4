/*
 * Tests the chat screen against the fake settings server, which returns canned JSON per path for
 * the assistant and search endpoints and records the other paths requested. openChat fetches a
 * session for the latest conversation and launches the chat route's activity; send types into the
 * screen's text field and taps Send. The cases cover an answer whose suggestion is sent on a tap,
 * a failed message sent again in its place whose offer opens the details screen, and a screen that
 * keeps running while its settings fail to load.
 */
package chat

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.conversation.ConversationId
import app.ui.compose.waitForText
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.details.DetailsActivity
import fragmentholder.FragmentHolderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import conversationlist.ConversationListItem
import routing.ROUTE_ARGS

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * As the outer rule, the server is up before the compose rule looks for the launched activity.
     */
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun aSentMessageAndTheAssistantsAnswerShowAndTheAnswersSuggestionIsSentOnATap() {
        // The suggestion in this canned answer appears as a tappable Thanks item.
        server.answers["/convai/message"] = """{"id": "ai-1", "type": "text", "message": "Breakfast is at 8", "suggestions": ["Thanks"]}"""
        openChat()
        send("When is breakfast?")
        compose.waitForText("Breakfast is at 8")
        compose.onNodeWithText("When is breakfast?").assertExists()

        compose.onNodeWithText("Thanks").performScrollTo().performClick()
        // Two message requests are expected: the typed question and the tapped suggestion.
        compose.waitUntil(30_000) { server.otherRequests.count { it.startsWith("/convai/message") } == 2 }
    }

    @Test
    fun aFailedMessageIsSentAgainInItsPlaceAndTheAnswersOffersOpenTheirDetails() {
        // No answer yet: the message fails.
        val chat = openChat()
        send("A cabin by a lake?")
        // The Send again action showing marks the failed send.
        compose.waitForText("Send again")

        server.answers["/convai/message"] = """{"id": "ai-2", "type": "offers", "message": "This one fits", "offers": ["b"]}"""
        // The answer names offer b, and this canned search result gives that offer its title.
        server.answers["/api/v2/search/offers"] =
            """{"offers": [{"id": "b", "availability": "available", "offer": {"id": "b", "title": "Lake cabin", "shortLocation": "Lakeside", "bedrooms": 1}}]}"""
        compose.onNodeWithText("Send again").performClick()
        compose.waitForText("Lake cabin")
        // A single node with the question shows the resent message took the failed one's place
        // instead of being added.
        compose.onAllNodesWithText("A cabin by a lake?").assertCountEquals(1)

        compose.onNodeWithText("Lake cabin").performScrollTo().performClick()
        chat.onActivity {
            val details = shadowOf(it).nextStartedActivity
            assertEquals(DetailsActivity::class.java.name, details.component?.className)
            // The details intent must carry the tapped offer's id as its selected id.
            assertEquals("b", IntentCompat.getParcelableExtra(details, ROUTE_ARGS, OpenDetailsRouteFactory.Args::class.java)!!.selectedId)
        }
    }

    @Test
    fun aChatOpenedWhileTheSettingsCantBeLoadedLeavesTheScreenRunning() {
        // Every request fails, including the settings load.
        server.failing = true
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Opens the route with a conversation list item for conv-9 instead of going through
        // openChat.
        ChatRoute(ConversationListItem(ConversationId("conv-9"), 0)).open(opener)
        ActivityScenario.launch<FragmentHolderActivity>(shadowOf(opener).nextStartedActivity).use { chat ->
            // Reported, as the screen's sends are, instead of thrown on the main thread.
            compose.waitUntil(30_000) { ShadowLog.getLogsForTag("ErrorReport").any { "[CHAT" in it.msg.uppercase() } }
            // The activity must not be finishing once the error is reported.
            chat.onActivity { assertFalse(it.isFinishing) }
        }
    }

    /** The chat screen on the latest conversation, as the app's chat route opens it. */
    private fun openChat(): ActivityScenario<FragmentHolderActivity> {
        // The session below is built against this canned conversation answer.
        server.answers["/convai/conversation"] = """{"id": "conv-9"}"""
        // Blocks for the session so the route opens with it ready.
        val session = runBlocking { ChatUiSessionController().session() }
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ChatRoute(session).open(opener)
        return ActivityScenario.launch(shadowOf(opener).nextStartedActivity)
    }

    private fun send(text: String) {
        // Waits until some node accepts text input; onNode below then requires exactly one such
        // node.
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Send").performClick()
    }
}
