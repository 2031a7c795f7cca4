package calendar

import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import routing.ROUTE_ARGS

/** Reads the calendar's route arguments, which its host puts into the saved state under [ROUTE_ARGS]. */
object CalendarArgsParser {
    fun parse(savedStateHandle: SavedStateHandle): OpenCalendarForResultRouteFactory.Args =
        checkNotNull(savedStateHandle.get<OpenCalendarForResultRouteFactory.Args>(ROUTE_ARGS)) { "No calendar arguments" }
}
