/*
 * Renders BookingStatusRow for a booked-out item whose description is a template with two
 * placeholders. The row's text semantics are then read to check that each placeholder was replaced
 * by its part's text and that the part styled "bold" gets a bold span. The row's callback collects
 * statuses, and every status reported must be the item's own.
 */
package app.ui.components

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import app.booking.BookingItem
import app.model.Paragraph
import app.model.ParagraphPart
import app.model.ParagraphPartKey
import app.ui.compose.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingStatusRowTest {
    private val compose = createComposeRule()

    // The compose rule starts a bare ComponentActivity, which the app's manifest doesn't declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs before the compose rule launches its activity, because the chain wraps the compose
        // rule inside this one.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun showsTheStatusTextWithItsPartsFilledInAndStyled() {
        val statuses = mutableListOf<String>()
        // The placeholders in the text match the parts' keys; the "bold" and "text" styles decide
        // which spans the row applies.
        val description = Paragraph(
            "Only %rooms% left, %cta%!",
            listOf(
                ParagraphPart(ParagraphPartKey("%rooms%"), "2 rooms", "bold", null),
                ParagraphPart(ParagraphPartKey("%cta%"), "book now", "text", null),
            ),
        )
        compose.setContent {
            AppTheme.themeWithSlots {
                // The trailing lambda receives a status string; the test requires at least one
                // call, with every call giving bookedOut.
                BookingStatusRow(BookingItem("bookedOut", null, description)) { statuses += it }
            }
        }

        // Finding the node by the whole filled sentence shows both placeholders were replaced;
        // single() requires one AnnotatedString in the Text property.
        val text = compose.onNodeWithText("Only 2 rooms left, book now!").fetchSemanticsNode()
            .config[SemanticsProperties.Text].single()
        // Other spans may exist, but exactly one may be Bold or heavier, and its range must cover
        // "2 rooms": start 5 and end 12 in the filled sentence.
        val bold = text.spanStyles.single { it.item.fontWeight != null && it.item.fontWeight!! >= FontWeight.Bold }
        assertEquals("2 rooms", text.text.substring(bold.start, bold.end))
        assertTrue(statuses.all { it == "bookedOut" } && statuses.isNotEmpty())
    }
}
