package chat

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import fragmentholder.FragmentHolderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun aSentMessageAndTheAssistantsAnswerShowAndTheAnswersSuggestionIsSentOnATap() {
        server.answers["/convai/conversation"] = """{"id": "conv-9"}"""
        server.answers["/convai/message"] = """{"id": "ai-1", "type": "text", "message": "Breakfast is at 8", "suggestions": ["Thanks"]}"""
        val session = runBlocking { ChatUiSessionController().session() }
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ChatRoute(session).open(opener)
        ActivityScenario.launch<FragmentHolderActivity>(shadowOf(opener).nextStartedActivity)

        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("When is breakfast?")
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Breakfast is at 8")
        compose.onNodeWithText("When is breakfast?").assertExists()

        compose.onNodeWithText("Thanks").performScrollTo().performClick()
        compose.waitUntil(30_000) { synchronized(server.otherRequests) { server.otherRequests.count { it.startsWith("/convai/message") } == 2 } }
    }
}
