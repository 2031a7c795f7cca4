/*
 * Unit checks for three chart and header helpers. The first maps a range to percentages of an
 * enclosing range, and the second is an elevation calculator that interpolates between two values.
 * The third is a collapsing header whose nested scroll connection consumes upward scroll to
 * collapse and leftover downward scroll to expand.
 */
package app.ui.components2

import android.app.Application
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.dp
import app.ui.compose.composeValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartAndHeaderTest {

    @Test
    fun selectedRangeIsShownRelativeToTheAvailableRange() {
        // 50..100 inside 50..150, a width of 100, gives (50-50)/100 and (100-50)/100, times 100,
        // so 0..50.
        assertEquals(0f..50f, (50f..100f).toPercentRange(50f..150f))
        // Inside a width of 200: 25/200 is 12.5% and 50/200 is 25%.
        assertEquals(12.5f..25f, (25f..50f).toPercentRange(0f..200f))
    }

    @Test
    fun elevationRisesFromTheInitialToTheScrolledOneWithTheScrollProgress() {
        val elevation = DefaultElevationCalculator(2.dp, 8.dp)
        assertEquals(2.dp, elevation.transform(0f))
        // Linear between 2 and 8 dp: 2 + 0.5 × 6 = 5 dp.
        assertEquals(5.dp, elevation.transform(0.5f))
        assertEquals(8.dp, elevation.transform(1f))
    }

    @Test
    fun headerCollapsesWithScrollingUpAndExpandsWithLeftoverScrollDown() {
        // The state is taken from one composition; the connection is then driven directly, outside
        // any composition.
        val state = composeValue { rememberCollapsingHeaderState() }
        val connection = state.nestedScrollConnection
        val span = state.maxHeight - state.minHeight
        // Scrolls as the UI does: each change is applied at once, leaving no pending state writes.
        fun preScroll(dy: Float) = Snapshot.withMutableSnapshot {
            connection.onPreScroll(Offset(0f, dy), NestedScrollSource.UserInput).y
        }
        assertEquals(0f, state.collapsedFraction)

        // Half the span upward is consumed in full and collapses the header halfway.
        assertEquals(-span / 2, preScroll(-span / 2))
        assertEquals(0.5f, state.collapsedFraction)
        // Only the rest of the header is consumed; the child scrolls the remainder.
        assertEquals(-span / 2, preScroll(-span))
        assertEquals(1f, state.collapsedFraction)

        // Leftover downward scroll of a full span, passed as available, expands the header fully.
        Snapshot.withMutableSnapshot { connection.onPostScroll(Offset.Zero, Offset(0f, span), NestedScrollSource.UserInput) }
        assertEquals(0f, state.collapsedFraction)
    }
}
