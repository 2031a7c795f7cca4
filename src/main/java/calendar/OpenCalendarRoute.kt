package calendar

import androidx.fragment.app.FragmentActivity
import com.teldevo.calendar.concrete.CalendarRouteFactory
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import route.Route
import java.util.Date

/**
 * Opens the dates picker for an offer's stay, starting from its dates; the picked dates come back
 * to the details screen under the details' result key.
 */
class OpenCalendarRoute(private val offerId: String, private val arrival: Date?, private val departure: Date?) : Route {
    override fun open(activity: FragmentActivity) {
        val params = edit(SearchFiltersParams(emptyMap())).apply {
            if (arrival != null && departure != null) setConcreteDates(arrival, departure)
        }.toSearchParams()
        CalendarRouteFactory.create(OpenCalendarForResultRouteFactory.Args(params, OpenCalendarForResultRouteFactory.CalendarResultKey.DETAILS)).open(activity)
    }
}
