/*
 * Checks the untyped parameter bag against its typed filters, its Parcel round trip and its
 * equality with the empty instance. It then checks the query strings the typed filters produce.
 */
package com.teldevo.model.search

import android.app.Application
import android.os.Parcel
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.platform.GeoRect
import com.teldevo.model.platform.LatLon
import com.teldevo.model.search.filter.wellKnown.Filter
import com.teldevo.model.search.filter.wellKnown.adults.AdultsFilter
import com.teldevo.model.search.filter.wellKnown.calendar.ExtendedDateRange
import com.teldevo.model.search.filter.wellKnown.calendar.ExtendedDateRangeFilter
import com.teldevo.model.search.filter.wellKnown.children.ChildAgeFilter
import com.teldevo.model.search.filter.wellKnown.location.GeoBoundsFilter
import com.teldevo.model.search.filter.wellKnown.price.MinPriceFilter
import com.teldevo.model.search.filter.wellKnown.price.Price
import com.teldevo.model.search.parameter.SearchParameters
import com.teldevo.model.search.parameter.SearchParametersImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchParametersTest {

    @Test
    fun bagFlattensInOrderMatchesTypedFiltersAndSurvivesAParcel() {
        // linkedMapOf keeps insertion order, which the flattened list below relies on.
        val bag = SearchParametersImpl(
            linkedMapOf(
                Filter.ADULTS.descriptor to listOf("2"),
                Filter.CHILD_AGE.descriptor to listOf("4", "9"),
            )
        )

        // Each string becomes one typed filter, so the two child ages give two ChildAgeFilter
        // entries after the adults.
        assertEquals(listOf(AdultsFilter(2), ChildAgeFilter(4), ChildAgeFilter(9)), bag.getAllParameters())
        assertEquals(listOf(ChildAgeFilter(4), ChildAgeFilter(9)), bag.getParametersFor(Filter.CHILD_AGE.descriptor))
        // A descriptor with no entry gives null.
        assertNull(bag.getParametersOrNull(Filter.RATING.descriptor))

        val parcel = Parcel.obtain()
        parcel.writeParcelable(bag, 0)
        // Rewinds to the start so the read sees what was written.
        parcel.setDataPosition(0)
        // The class loader lets the parcel find the bag's class when reading it back.
        val restored = parcel.readParcelable<SearchParameters>(javaClass.classLoader)!!
        assertEquals(bag, restored)
        assertEquals(bag.getAllParameters(), restored.getAllParameters())

        // Checked in both directions, since equals must hold both ways between the empty instance
        // and a new empty bag.
        assertEquals(SearchParameters.empty, SearchParametersImpl(emptyMap()))
        assertEquals(SearchParametersImpl(emptyMap()), SearchParameters.empty)
    }

    @Test
    fun typedFiltersSendTheirQueryValuesUnderTheCatalogueKeys() {
        val bounds = GeoBoundsFilter(GeoRect(LatLon(52.5, 13.4), LatLon(52.4, 13.5)))
        assertEquals(Filter.GEO_BOUNDS.descriptor, bounds.descriptor)
        // Each corner is written as lat,lon, and the two corners are joined by a semicolon.
        assertEquals("52.5,13.4;52.4,13.5", bounds.value)

        // One flexible day before and two after a leap-year 28 February: the range runs into March.
        val dates = ExtendedDateRangeFilter(ExtendedDateRange(DateYmd(2024, 2, 28), flexBefore = 1, flexAfter = 2))
        assertEquals(Filter.EXTENDED_DATE_RANGE.descriptor, dates.descriptor)
        // Start and end are joined by a tilde, and the flex days move each end outward.
        assertEquals("2024-02-27~2024-03-01", dates.value)

        // The amount and the currency code are written with no separator.
        assertEquals("100EUR", MinPriceFilter(Price(100, "EUR")).value)
    }
}
