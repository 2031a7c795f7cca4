package calendar

import com.teldevo.shared.common.search.SearchParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the calendar asks of the search behind it; only the month count is given by the flexible dates. */
class CalendarRequestParams(val monthCount: Int = 1)

/**
 * Takes each selection change of the calendar screens and keeps the last one: the host reads
 * [request] to show the selection and to hand the updated search params back when the user
 * applies them (null while the selection is incomplete).
 */
class CalendarEventsHandler {

    class CalendarLoadRequest(
        val selection: CalendarSelection?,
        val isDataComplete: Boolean,
        val searchParams: SearchParams?,
        val monthCount: Int,
        val requestParams: CalendarRequestParams = CalendarRequestParams(monthCount),
    ) {
        constructor(
            requestParams: CalendarRequestParams,
            isSelectionComplete: Boolean,
            updatedSearchParams: SearchParams?,
            monthCount: Int,
        ) : this(null, isSelectionComplete, updatedSearchParams, monthCount, requestParams)
    }

    private val _request = MutableStateFlow<CalendarLoadRequest?>(null)
    val request: StateFlow<CalendarLoadRequest?> = _request

    /** The search params to hand back, or null while the selection is incomplete. */
    val result: SearchParams? get() = _request.value?.takeIf { it.isDataComplete }?.searchParams

    fun handle(request: CalendarLoadRequest) {
        _request.value = request
    }

    fun load(route: CalendarLoadRequest) = handle(route)
}
