/*
 * Opens the conversation feedback screen through its route from the main screen, types feedback
 * and sends it, then waits for the thank-you text. The compose rule launches MainActivity inside
 * the SettingsServer rule. The intent the route started is only recorded by Robolectric, so it is
 * launched by its own scenario.
 */
package com.teldevo.feature.conversation.feedback

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import fragmentholder.FragmentHolderActivityIntentFactory
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ConversationFeedbackTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun feedbackOnAnAnswerOpensByItsRouteAndIsThankedOnceSent() {
        // Profile appearing means the main screen is up before the route is opened from it.
        compose.waitForText("Profile")
        OpenConversationFeedbackRoute(OpenConversationFeedbackRoute.Args("msg-1"), FragmentHolderActivityIntentFactory()).open(compose.activity)

        ActivityScenario.launch<FragmentHolderActivity>(Shadows.shadowOf(compose.activity).nextStartedActivity).use {
            compose.waitForText("Send")
            compose.onNodeWithText("What could the answer do better?").performTextInput("Too short")
            // With the feedback typed, Send must be enabled before it is tapped.
            compose.onNodeWithText("Send").assertIsEnabled()
            compose.onNodeWithText("Send").performClick()
            compose.waitForText("Thank you for your feedback.")
        }
    }
}
