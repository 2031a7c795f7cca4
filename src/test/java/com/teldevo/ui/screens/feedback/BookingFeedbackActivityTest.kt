package com.teldevo.ui.screens.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.SettingsServer
import com.teldevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingFeedbackActivityTest {
    @get:Rule
    val server = SettingsServer()

    @Test
    fun theScreenUnderItsTitleSendsTheFeedbackAndCloses() {
        server.answers["/api/v2/feedback"] = "{}"
        val intent = BookingFeedbackActivity.createIntent(ApplicationProvider.getApplicationContext(), "ada@example.com")
        ActivityScenario.launch<BookingFeedbackActivity>(intent).use { scenario ->
            scenario.onActivity {
                assertEquals("Feedback", it.requireViewById<Toolbar>(R.id.toolbar).title)
                assertEquals("ada@example.com", it.requireViewById<EditText>(R.id.email_input).text.toString())
                it.requireViewById<EditText>(R.id.message_input).setText("Lovely stay")
                it.requireViewById<View>(R.id.send_button).performClick()
            }
            var finished = false
            repeat(100) {
                if (!finished) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                    scenario.onActivity { finished = it.isFinishing }
                }
            }
            assertTrue(finished)
            assertTrue("/api/v2/feedback" in server.otherRequests)
        }
    }
}
