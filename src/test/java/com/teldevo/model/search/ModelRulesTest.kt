/*
 * Checks that the model constructors reject inconsistent values with IllegalArgumentException
 * while still accepting edge values that are valid.
 */
package com.teldevo.model.search

import android.app.Application
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.filter.wellKnown.NumericOption
import com.teldevo.model.search.filter.wellKnown.NumericOptionsFilterDetails
import com.teldevo.model.search.filter.wellKnown.children.ChildAgeOption
import com.teldevo.model.search.filter.wellKnown.children.ChildrenAgesFilterDetails
import com.teldevo.model.search.guests.GuestsAgeRange
import com.teldevo.model.search.guests.GuestsOption
import com.teldevo.model.search.guests.GuestsSingleSelection
import com.teldevo.model.search.parameter.SearchParameters
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The init-block checks that keep server data the filter panel and guest pickers rest on consistent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelRulesTest {

    /**
     * Bedroom options with the values 1 and 2; active is the selected value under test.
     */
    private fun numeric(active: Int) = NumericOptionsFilterDetails(
        "Bedrooms", active, 1, listOf(NumericOption("1+", 1), NumericOption("2+", 2)),
        "bedrooms", true, SearchParameters.empty,
    )

    /**
     * Age options 2 and 4; active holds the selected ages.
     */
    private fun childAges(active: List<Int>) =
        ChildrenAgesFilterDetails("Ages", active, listOf(ChildAgeOption("2", 2), ChildAgeOption("4", 4)), "childrenAges", true)

    @Test
    fun filterPanelAcceptsOnlyActiveValuesAmongItsOptions() {
        numeric(2)
        assertThrows(IllegalArgumentException::class.java) { numeric(3) }

        childAges(emptyList())
        // Repeated ages in any order are accepted, since each age is among the options.
        childAges(listOf(4, 4, 2))
        // 3 is not an option, so the list is rejected.
        assertThrows(IllegalArgumentException::class.java) { childAges(listOf(2, 3)) }
    }

    @Test
    fun guestsAndDatesRejectOutOfOrderOrOutOfRangeValues() {
        val options = listOf(GuestsOption(1, "1"), GuestsOption(2, "2"))
        GuestsSingleSelection(2, options, null)
        // Options given in descending order of value are rejected, even though 2 is present.
        assertThrows(IllegalArgumentException::class.java) { GuestsSingleSelection(2, options.reversed(), null) }
        // 5 is not among the options.
        assertThrows(IllegalArgumentException::class.java) { GuestsSingleSelection(5, options, null) }

        GuestsAgeRange(2, 2, 1)
        // A range whose first bound exceeds its second is rejected, while equal bounds pass.
        assertThrows(IllegalArgumentException::class.java) { GuestsAgeRange(5, 3, 1) }

        DateYmd(2024, 12, 31)
        assertThrows(IllegalArgumentException::class.java) { DateYmd(2024, 13, 1) }
        // Year 0 is out of range, as month 13 is.
        assertThrows(IllegalArgumentException::class.java) { DateYmd(0, 1, 1) }
    }
}
