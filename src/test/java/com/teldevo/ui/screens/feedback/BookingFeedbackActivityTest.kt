/*
 * Tests the feedback screen against the stubbed backend while the main activity runs under an
 * Android Compose rule. The first test signs in from the profile, opens Send feedback, and finds
 * the email already filled in. It then sends a message and waits for the screen to finish after
 * the request has been recorded. The second test opens the screen directly. It expects a snackbar
 * with the general error when the send gets an error status, and a snackbar with the connection
 * error once the base URL points where nothing listens.
 */
package com.teldevo.ui.screens.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingFeedbackActivityTest {
    private val server = SettingsServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theProfilesSendFeedbackOpensTheScreenUnderItsTitleWhichSendsTheFeedbackAndCloses() {
        server.answers["/api/v2/feedback"] = "{}"
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        // Sign-in runs on the UI thread, and Send feedback is awaited afterwards because it
        // appears for the signed-in session.
        compose.runOnUiThread { MainApplication.instance.userSession.signIn("ada@example.com", "Ada") }
        compose.waitForText("Send feedback")
        compose.onNodeWithText("Send feedback").performClick()
        val intent = shadowOf(compose.activity).nextStartedActivity
        ActivityScenario.launch<BookingFeedbackActivity>(intent).use { scenario ->
            scenario.onActivity {
                assertEquals("Feedback", it.requireViewById<Toolbar>(R.id.toolbar).title)
                // The email field is prefilled with the signed-in user's email.
                assertEquals("ada@example.com", it.requireViewById<EditText>(R.id.email_input).text.toString())
                it.requireViewById<EditText>(R.id.message_input).setText("Lovely stay")
                it.requireViewById<View>(R.id.send_button).performClick()
            }
            var finished = false
            // Up to 100 rounds of 50 ms, about five seconds, draining the main looper until the
            // activity reports it is finishing after a successful send.
            repeat(100) {
                if (!finished) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                    scenario.onActivity { finished = it.isFinishing }
                }
            }
            assertTrue(finished)
            // The send must have reached the feedback path, which the server answers with an empty
            // JSON object.
            assertTrue("/api/v2/feedback" in server.otherRequests)
        }
    }

    @Test
    fun anAnswerWithAnErrorStatusSaysTheGeneralErrorAndADroppedConnectionTheConnectionOne() {
        // Waits for the main activity's Search text before the feedback screen is launched
        // directly.
        compose.waitForText("Search")
        ActivityScenario.launch<BookingFeedbackActivity>(BookingFeedbackActivity.createIntent(compose.activity, "ada@example.com")).use { scenario ->
            fun sendAndWaitForTheError(expected: String) {
                scenario.onActivity {
                    it.requireViewById<EditText>(R.id.message_input).setText("Lovely stay")
                    it.requireViewById<View>(R.id.send_button).performClick()
                }
                var shown: String? = null
                repeat(100) {
                    if (shown != expected) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idle()
                        // The error is read from the Material snackbar's text view; the result is
                        // null while no snackbar is shown.
                        scenario.onActivity { shown = it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
                    }
                }
                assertEquals(expected, shown)
            }
            // No answer for /api/v2/feedback: the backend answers 404.
            sendAndWaitForTheError("Something went wrong. Please try again.")
            // Nothing listens at the base URL now: no answer comes back.
            MainApplication.instance.environmentSettings.setBaseUrl("http://127.0.0.1:1/")
            sendAndWaitForTheError("No connection. Check your internet connection and try again.")
        }
    }
}
