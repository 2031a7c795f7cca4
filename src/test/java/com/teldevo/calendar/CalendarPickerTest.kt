/*
 * Drives the date picker from the main screen under Robolectric. The settings server rule wraps
 * the compose rule, so the server is up before the UI starts and stops after it. A tap on "Dates"
 * only records the picker's intent on the shadow application, so the test reads that intent and
 * launches it itself in a fragment holder scenario. Each test picks dates, applies them and waits
 * until the server has recorded a search with the expected query parameters. It then reopens the
 * picker to check which choice it shows as ticked. Every search gets an empty answer, so "No
 * homes" shows once a search has loaded.
 */
package com.teldevo.calendar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ui.compose.waitForText
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarPickerTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Walks the view tree depth first and collects calendar cells in layout order. It doesn't look
     * inside a cell, and any other view that isn't a group adds nothing.
     */
    private fun cells(view: View): List<View> = when {
        view is CalendarCellView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun exactDatesPickedInTheCalendarRunANewSearchFromTheArrivalForTheNightsOrOverTheDaysAroundThem() {
        server.answers["/api/v2/search"] = """{"summary":{"title":"No homes","offerCount":0},"filters":{},"offers":[]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Dates")
            compose.onNodeWithText("Dates").performClick()
            // nextStartedActivity removes the intent it returns, so each later tap on "Dates"
            // needs a fresh read.
            val picker: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(picker).use { scenario ->
                compose.waitForText("Apply dates")
                // Turned (recreated) before the dates are picked, the picker still applies them.
                scenario.recreate()
                // Recreation rebuilds the screen, so the test waits for the button again before it
                // reaches into the views.
                compose.waitForText("Apply dates")
                var picked = emptyList<Date>()
                scenario.onActivity { activity ->
                    val selectable = cells(activity.window.decorView).filter { (it as CalendarCellView).isSelectable }
                    selectable[1].performClick()
                    selectable[3].performClick()
                    // The dates are read back from the CalendarPickerView found by walking up from
                    // the departure cell, so the label check uses the picker's own first and last
                    // dates.
                    picked = generateSequence(selectable[3].parent) { it.parent }.filterIsInstance<CalendarPickerView>().first().selectedDates
                }
                // The picked dates read in the market's format (the settings' de_DE), not the device's.
                val day = SimpleDateFormat("dd.MM.yyyy")
                // The expected label is the first and last picked dates in that pattern, joined by
                // an en dash.
                compose.waitForText("${day.format(picked.first())} – ${day.format(picked.last())}")
                compose.onNodeWithText("Apply dates").performClick()
                compose.waitUntil(30_000) {
                    // The applied exact dates must send a search with an arrival and duration=2.
                    server.otherRequests.any { r -> r.startsWith("/api/v2/search?") && "arrival=" in r && "duration=2" in r }
                }
            }
            compose.waitForText("No homes")
            // Reopened, the dates can be widened by days either way: the search then runs over the
            // wider range for the same nights, and the calendar reopens on the days chosen.
            compose.onNodeWithText("Dates").performClick()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).use {
                // A tick marks the current widening choice, and freshly picked exact dates start
                // at "± 0 days".
                compose.waitForText("✓ ± 0 days")
                compose.onNodeWithText("± 1 day").performClick()
                compose.onNodeWithText("Apply dates").performClick()
            }
            compose.waitUntil(30_000) {
                // Widening keeps duration=2 and switches the search to the extended date range
                // mode.
                server.otherRequests.any { r -> r.startsWith("/api/v2/search?") && "dateRangeMode=extended" in r && "duration=2" in r }
            }
            compose.onNodeWithText("Dates").performClick()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).use {
                // The picker reopens with "± 1 day" ticked, showing the last applied choice.
                compose.waitForText("✓ ± 1 day")
            }
        }
    }

    @Test
    fun flexibleDatesPickedForTheSearchRunANewSearchOverTheMonthForTheStayAndReopenOnThatMonth() {
        server.answers["/api/v2/search"] = """{"summary":{"title":"No homes","offerCount":0},"filters":{},"offers":[]}"""
        // Month chip labels are formatted in the default locale and must match the picker's text
        // exactly.
        val month = SimpleDateFormat("MMMM yyyy")
        // The day is set to the 1st before the month is added. This keeps the result at the start
        // of next month, even when today is a day that next month lacks.
        val nextMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        // Only searches with duration=2 and a dateRange parameter count, so other searches don't
        // move the count.
        fun searches() = server.otherRequests.filter { r -> r.startsWith("/api/v2/search?") && "duration=2" in r && "dateRange=" in r }
        fun pick(choose: () -> Unit) {
            compose.onNodeWithText("Dates").performClick()
            val picker: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(picker).use {
                compose.waitForText("Flexible dates")
                compose.onNodeWithText("Flexible dates").performClick()
                compose.waitForText("14")
                choose()
                // The count is taken before applying, so the wait ends only on a new search, even
                // when an identical one was sent before.
                val before = searches().size
                compose.onNodeWithText("Apply dates").performClick()
                compose.waitUntil(30_000) { searches().size > before }
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Dates")
            pick {
                // "2" is the stay chosen for the search, which the filter matches as duration=2.
                // The month chip may sit off screen, so it is scrolled to first.
                compose.onNodeWithText("2").performClick()
                compose.onNodeWithText(month.format(nextMonth.time)).performScrollTo().performClick()
            }
            compose.waitForText("No homes")
            // Reopened, the flexible dates tick the weekend and that month alone, and applied as they
            // stand they search the same range again.
            pick {
                compose.waitForText("✓ 2")
                compose.waitForText("✓ " + month.format(nextMonth.time))
                // Moves on to the month after next, which must not be ticked. So a single month is
                // selected.
                nextMonth.add(Calendar.MONTH, 1)
                compose.onNodeWithText("✓ " + month.format(nextMonth.time)).assertDoesNotExist()
            }
            // Destructuring needs at least two matching searches. Each value is the text between
            // "dateRange=" and the next '&'.
            val (first, again) = searches().map { it.substringAfter("dateRange=").substringBefore('&') }
            assertEquals(first, again)
        }
    }
}
