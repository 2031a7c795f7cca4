/*
 * Drives the range slider through its thumbs' SetProgress semantics action and records each
 * callback as a triple tagged min or max with the id, so a check can tell which thumb's callback
 * fired and with which bounds. Moving the start thumb between the thumbs must fire only the min
 * callback. Dropping the start thumb onto the end thumb must fire the max callback with the end
 * moved above it, within the range.
 */
package app.picker

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.ui.compose.AppTheme
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RangeSliderTest {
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
    fun thumbsMoveFreelyButAThumbDraggedOntoTheOtherPushesIt() {
        val changes = mutableListOf<Triple<String, Int, Int>>()
        // A slider with id "price" over 0..1000; the first assertion's max of 500 after moving the
        // start thumb shows the end thumb starts at 500.
        val state = SelectorState.PriceRangeSelectorState("price", 0, 1000, 100, 500, "100", "500", persistentListOf(10f, 100f))
        compose.setContent {
            AppTheme.themeWithSlots {
                RangeSlider(state, { id, min, max -> changes += Triple("min:$id", min, max) }, { id, min, max -> changes += Triple("max:$id", min, max) })
            }
        }
        // Every node with SetProgress is a thumb; index 0 is the start thumb, as the min callback
        // below shows.
        val thumbs = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))

        // The action's lambda receives the setter; 300 lies between the thumbs, so exactly one min
        // callback fires and max stays 500.
        thumbs[0].performSemanticsAction(SemanticsActions.SetProgress) { it(300f) }
        assertEquals(listOf(Triple("min:price", 300, 500)), changes)

        // The start thumb dropped onto the end thumb keeps its place and pushes the end thumb up,
        // at least a thumb's width away and never past the top of the range.
        changes.clear()
        thumbs[0].performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        // single requires exactly one max callback in this step, whatever min callbacks also
        // fired.
        val (_, min, max) = changes.single { it.first == "max:price" }
        assertEquals(500, min)
        // The end must move strictly past 500, because the start thumb keeps 500, and stay no
        // higher than 1000.
        assertTrue("end $max", max in 501..1000)
    }
}
