/*
 * Checks two map rules. SearchServiceInteractor.boundsOf gives the box around the offers' geo
 * locations, or null when there are none. SearchFiltersParams.within sets the "bounds" parameter
 * from a GeoBounds, replacing any earlier one, and withoutBounds drops it; both keep the other
 * parameters.
 */
package mapsearch

import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.shared.common.search.SearchFiltersParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The map's bounds: the box around the offers it places, and a redo search's area. */
class MapBoundsTest {

    /**
     * The offer's id doubles as its feed index.
     */
    private fun item(id: String, lat: Double, lng: Double) =
        OfferItem(SearchFeedIndex(id), OfferBuilder().id(id).geoLocation(LatLon(lat, lng)).create())

    @Test
    fun theMapIsFittedAroundAllPlacedOffersAndARedoSearchSendsTheVisibleAreaReplacingTheLastOne() {
        val interactor = SearchServiceInteractor()
        val bounds = interactor.boundsOf(listOf(item("a", 54.1, 12.3), item("b", 53.9, 12.0), item("c", 54.0, 12.5)))
        // With latitudes 54.1, 53.9, 54.0 and longitudes 12.3, 12.0, 12.5, the corners are (max
        // 54.1, min 12.0), (54.1, max 12.5) and (min 53.9, 12.0).
        assertEquals(GeoBounds(LatLon(54.1, 12.0), LatLon(54.1, 12.5), LatLon(53.9, 12.0)), bounds)
        assertNull(interactor.boundsOf(emptyList()))

        val moved = SearchFiltersParams(mapOf("location" to "l42", "bounds" to "1.0,1.0;0.0,2.0"))
            .within(GeoBounds(null, LatLon(54.5, 12.9), LatLon(53.5, 11.8)))
        // The string is "54.5,11.8;53.5,12.9": the second point's latitude with the third's
        // longitude, then the third's latitude with the second's longitude. The null first point
        // plays no part here.
        assertEquals(mapOf("location" to "l42", "bounds" to "54.5,11.8;53.5,12.9"), moved.toMap())
        assertEquals(mapOf("location" to "l42"), moved.withoutBounds().toMap())
    }
}
