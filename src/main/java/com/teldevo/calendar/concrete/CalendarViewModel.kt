/*
 * Keeps a calendar screen's date selection and turns each change into a load request for the
 * calendar events handler. The picker callbacks, cell clicks and the duration filter all change
 * the selection through the updateState extension. That extension recomputes whether the selection
 * is complete and dispatches an update. updateSearchParams widens the selected dates by the
 * additional duration and builds search params only for a complete selection. The init block first
 * dispatches the current state, then seeds the selection from the route's search params, and sets
 * isInitialized only after that, so none of those updates is tracked as user input.
 */
package com.teldevo.calendar.concrete

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.model.filters.DateRangeMode
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.read
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.squareup.timessquare.CalendarPickerView
import tracking.Tracker
import state.FlexibleDatesInput
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel
import viewmodel.NavigationEvent
import formatting.AppDateFormatters
import calendar.CalendarArgsParser
import calendar.CalendarEventsHandler
import calendar.CalendarSelection
import calendar.CalendarTracker
import calendar.SearchParamsWithCalendarUpdater
import extensions.asStateFlow
import extensions.daysBetween
import flexibledates.FlexibleDateRange
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Date
import kotlinx.coroutines.launch

class CalendarViewModel(
    _tracker: Tracker,
    calendarEventsHandler: CalendarEventsHandler,
    val appDateFormatters: AppDateFormatters,
    private val searchParamsWithCalendarUpdater: SearchParamsWithCalendarUpdater,
    private val calendarTracker: CalendarTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Parcelable snapshot of the selection; writeToParcel and StateCreator must agree on the field
     * order: from date, to date, extra days, completeness flag.
     */
    data class State(
        val selectedDateFrom: Date?,
        val selectedDateTo: Date?,
        val additionalDuration: Int,
        val isDataComplete: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The boolean is written as an int, 1 or 0, because it goes through writeInt like the
         * extra days.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(selectedDateFrom)
            dest.writeSerializable(selectedDateTo)
            dest.writeInt(additionalDuration)
            dest.writeInt(if (isDataComplete) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val selectedDateFrom = parcel.readSerializable() as Date?
                val selectedDateTo = parcel.readSerializable() as Date?
                val additionalDuration = parcel.readInt()
                // Any nonzero int reads back as true, which matches the 1 or 0 written by
                // writeToParcel.
                val isDataComplete = parcel.readInt() != 0
                return State(
                    selectedDateFrom,
                    selectedDateTo,
                    additionalDuration,
                    isDataComplete
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val tracker: Tracker = _tracker

    /**
     * The screen id is read from the "trackingScreenId" entry of the saved state handle and may be
     * null.
     */
    protected override val trackingScreen: NavigationEvent =
        createNavigationEvent(TrackingScreen.CALENDAR, savedStateHandle.get<String>("trackingScreenId"))

    private val routeArgs: OpenCalendarForResultRouteFactory.Args = CalendarArgsParser.parse(savedStateHandle)

    /**
     * Starts with no dates, zero extra days and incomplete data, and is wrapped by withSavedState
     * under the "keyCalendarState" key.
     */
    private val stateHolder: FlexibleDatesInput<State> = withSavedState(FlexibleDatesInput(State(null, null, 0, false)), "keyCalendarState")

    val stateFlow: StateFlow<State> = stateHolder.asStateFlow()

    val minDate = LocalDate.now()

    /**
     * The upper bound is today plus one year and six months, moved back to the first day of that
     * month. Like minDate, it is fixed when the view model is created.
     */
    val maxDate = LocalDate.now()
        .plusYears(1)
        .plusMonths(6)
        .with(TemporalAdjusters.firstDayOfMonth())

    /**
     * Both bounds are inclusive, so minDate and maxDate themselves pass; a null date gives false.
     */
    fun isDateInRange(date: LocalDate?): Boolean {
        return (date?.let { !date.isBefore(minDate) && !date.isAfter(maxDate) } ?: false)
    }

    /**
     * Built from the same bounds that isDateInRange checks.
     */
    private val dateValidator = DateValidator(minDate, maxDate)

    private val eventsHandler = calendarEventsHandler

    /**
     * Because this is lazy, it is built on the first onCellClicked, once trackingContext and
     * trackingScreen are available.
     */
    private val calendarInfo: CalendarInfo by lazy { CalendarInfo(
        trackingContext,
        trackingScreen.screenName(),
        dateValidator
    ) }

    private var isLoading = false

    /**
     * Stays false while init seeds the state, so those dispatches are not treated as user input.
     */
    private var isInitialized = false

    /**
     * The duration change triggers a load through updateState before the filter event is tracked.
     * For example, 3 is logged as "on" with "3", and 0 as "off" with "0".
     */
    fun setDurationFilter(days: Int) {
        updateDuration(days)
        trackingContext
            .newEvent()
            .setFields("filters", "date_range", if (days > 0) "on" else "off", days.toString())
            .track()
    }

    /**
     * Tapping the from date again while no to date is chosen clears the whole selection. The
     * method returns false in every case.
     */
    fun onSingleDateClicked(date: Date?): Boolean {
        if (date != null && isSameAsFromDate(date)) clearSelection()
        return false
    }

    /**
     * In single-date mode range callbacks are ignored, and dateSelectionListener sets the date
     * instead.
     */
    fun onDateRangeSelected(left: Date?, right: Date?) {
        if (!routeArgs.isSingleDateOnly)
            stateHolder.updateState {
                it.copy(selectedDateFrom = left, selectedDateTo = right)
            }
    }

    fun updateDuration(extraDays: Int) {
        stateHolder.updateState { it.copy(additionalDuration = extraDays) }
    }

    /**
     * Passes the current state snapshot on to calendarInfo; nothing here changes the state.
     */
    fun onCellClicked(cellDate: Date) {
        calendarInfo.onCellSelected(cellDate, stateHolder.value)
    }

    /**
     * True only when the from date is set, no to date is set, and the tapped date equals the from
     * date.
     */
    private fun isSameAsFromDate(date: Date): Boolean {
        return stateHolder.value.selectedDateFrom != null && stateHolder.value.selectedDateTo == null && date == stateHolder.value.selectedDateFrom
    }

    private fun clearSelection() {
        stateHolder.updateState {
            it.copy(
                selectedDateFrom = null,
                selectedDateTo = null
            )
        }
    }

    /**
     * Runs the handler in a coroutine. The search params passed on are null while the state is
     * incomplete.
     */
    private fun dispatchSearchUpdate(
        state: State,
        isUserInput: Boolean
    ) {
        launch {
            eventsHandler.handle(
                CalendarEventsHandler.CalendarLoadRequest(
                    selection = CalendarSelection(
                        state.selectedDateFrom,
                        state.selectedDateTo,
                        appDateFormatters
                    ),
                    isDataComplete = state.isDataComplete,
                    searchParams = updateSearchParams(state, routeArgs.searchParams, isUserInput),
                    0
                )
            )
        }
    }

    // With an additional duration the search covers a wider range than the selected dates.
    private fun updateSearchParams(
        state: State,
        searchParams: SearchParams,
        isUserInput: Boolean
    ): SearchParams? {
        var fromDate = state.selectedDateFrom
        var toDate = state.selectedDateTo
        // The duration is measured between the selected dates before widening, so trackers and the
        // updater get the selected length, not the widened range.
        val duration = fromDate daysBetween toDate
        if (state.additionalDuration > 0) {
            // Only non-null ends are widened by the additional days.
            fromDate = fromDate?.let { FlexibleDateRange.toRangeStart(it, state.additionalDuration) }
            toDate = toDate?.let { FlexibleDateRange.toRangeEnd(it, state.additionalDuration) }
            if (isUserInput) {
                // A zero duration is passed to the tracker as null; the same holds for
                // trackDatesSelected below.
                calendarTracker.trackFlexibleDatesSelected(
                    trackingContext,
                    trackingScreen.screenName(),
                    fromDate, toDate,
                    duration.takeIf { it != 0 }, null,
                    true
                )
            }
        } else if (isUserInput)
            calendarTracker.trackDatesSelected(trackingContext, trackingScreen.screenName(), fromDate, duration.takeIf { it != 0 })
        // When the selection is incomplete, no search params are built and the handler receives
        // null.
        return if(state.isDataComplete){
            // isExtending and the EXTENDED range mode are set only when extra days are positive;
            // otherwise the mode is null.
            searchParamsWithCalendarUpdater.update(
                searchParams = searchParams,
                arrival = fromDate,
                departure = toDate,
                duration = duration,
                isExtending = state.additionalDuration > 0,
                dateRangeMode = if (state.additionalDuration > 0) DateRangeMode.EXTENDED else null
            )
        } else {
            null
        }
    }

    override fun isLoadingState() = isLoading

    init {
        // The current state is dispatched before any seeding, with isUserInput false.
        dispatchSearchUpdate(stateFlow.value, false)
        val searchParamsReader = routeArgs.searchParams.read()
        // Concrete dates take precedence and reset the extra days to 0.
        if (searchParamsReader.hasConcreteDates()) {
            stateHolder.updateState {
                it.copy(
                    selectedDateFrom = searchParamsReader.arrival,
                    selectedDateTo = searchParamsReader.departure,
                    additionalDuration = 0
                )
            }
        } else if (searchParamsReader.hasFlexibleDates() && searchParamsReader.dateRangeMode == DateRangeMode.EXTENDED) {
            // The non-null assertions assume that flexible dates in EXTENDED mode always carry
            // both range ends; if either is missing, this throws a NullPointerException.
            val fromDate = searchParamsReader.dateRangeFrom!!
            val toDate = searchParamsReader.dateRangeTo!!
            // The selection is changed only when extraDays is positive; otherwise the state stays
            // as it is.
            val extraDays = FlexibleDateRange.additionalDays(fromDate, toDate, searchParamsReader.duration)
            if (extraDays > 0)
                stateHolder.updateState {
                    it.copy(
                        selectedDateFrom = FlexibleDateRange.toSelectionStart(fromDate, extraDays),
                        selectedDateTo = FlexibleDateRange.toSelectionEnd(toDate, extraDays),
                        additionalDuration = extraDays
                    )
                }
        } else
            searchParamsReader.arrival?.let { arrival ->
                stateHolder.updateState { it.copy(selectedDateFrom = arrival) }
            }
        // Set after seeding, so every later updateState dispatch is tracked as user input.
        isInitialized = true
    }

// Only used in single date mode, where a selection sets or clears the arrival date.
val dateSelectionListener: CalendarPickerView.OnDateSelectedListener = object : CalendarPickerView.OnDateSelectedListener {
    // Single-date mode only ever sets or clears the from date; the to date is left untouched.
    override fun onDateSelected(date: Date) {
        if (routeArgs.isSingleDateOnly)
            stateHolder.updateState {
                it.copy(selectedDateFrom = date)
            }
    }

    override fun onDateUnselected(date: Date) {
        if (routeArgs.isSingleDateOnly)
            stateHolder.updateState {
                it.copy(selectedDateFrom = null)
            }
    }
}

    // Applies the change, recomputes whether the selection is complete and publishes the new state.
    infix fun FlexibleDatesInput<State>.updateState(block: (State) -> State) {
        // The block receives the current value, and completeness is then recomputed from its
        // result, so callers cannot set it directly.
        val updated = block(value)
        value = updated
            .copy(isDataComplete = (updated.selectedDateFrom != null && routeArgs.isSingleDateOnly) || dateValidator.isValid(updated))
        // Every state change, including those made in init, triggers a new load; only changes after
        // init are tracked as user input.
        dispatchSearchUpdate(value, isInitialized)
    }

    companion object
}
