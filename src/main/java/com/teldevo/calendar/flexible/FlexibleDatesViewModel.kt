/*
 * Holds a flexible-dates choice for the calendar screen: a range of months and a trip length. The
 * starting state is built from the route's search params and kept in saved state. After each
 * change it asks the calendar events handler to load again. handleEvent replaces the state, and
 * updateCalendarEvents then launches a load. That load reads the current state and rebuilds search
 * params only once a start month and a duration are both set. It can also send a tracking call.
 * The nested types write their own parcels, so each CREATOR must read fields in the same order
 * writeToParcel wrote them.
 */
package com.teldevo.calendar.flexible

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import af.FlexibleDatesInput

import kotlinx.coroutines.flow.StateFlow

import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory

import ef.Tracker

import java.util.Date

import kotlinx.coroutines.launch

import nb.BaseViewModel
import nb.ViewEvent

import w8.CalendarArgsParser
import calendar.CalendarEventsHandler
import w8.CalendarRequestParams
import w8.CalendarTracker
import w8.SearchParamsWithCalendarUpdater

import kotlinx.coroutines.flow.asStateFlow

class FlexibleDatesViewModel(
    private val calendarEventsHandler: CalendarEventsHandler,
    private val flexibleDatesDataFactory: FlexibleDatesDataFactory,
    private val searchParamsWithCalendarUpdater: SearchParamsWithCalendarUpdater,
    private val calendarTracker: CalendarTracker,
    private var _tracker: Tracker,
    private val dateRangeCalculator: DateRangeCalculator,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    override val tracker: Tracker
        get() = _tracker

    /**
     * Parsed once at construction. Its searchParams seed the first state and are the base that
     * every later buildSearchParams call updates, so user choices never replace them.
     */
    private val args: OpenCalendarForResultRouteFactory.Args = CalendarArgsParser.parse(savedStateHandle)
    /**
     * Must come after args, because Kotlin runs property initializers in the order they are
     * declared. The state is saved under STATE_KEY.
     */
    private val stateHolder =
        saveState(FlexibleDatesInput(flexibleDatesDataFactory.create(args.searchParams)), STATE_KEY)

    override val hasPendingUpdate: Boolean = false

    /**
     * Exposes a read-only view, so only handleEvent can change the state.
     */
    val state: StateFlow<State>
        get() = stateHolder.asStateFlow()

    /**
     * Equality and hash use only the date. The date goes into the parcel as a Serializable.
     */
    class SelectableDate(val date: Date) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(date)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SelectableDate

            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            return date.hashCode()
        }

        override fun toString(): String {
            return "SelectableDate(date=$date)"
        }

        companion object {
            @JvmField
            val CREATOR = SelectableDateCreator()
        }

        class SelectableDateCreator : Parcelable.Creator<SelectableDate> {
            override fun createFromParcel(parcel: Parcel): SelectableDate {
                return SelectableDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<SelectableDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Saved whole by saveState, so its hand-written parcel format has to round-trip every field.
     */
    data class State(
        val monthsList: List<SelectableDate>,
        val monthRange: MonthRange,
        val durationList: List<Duration>,
        val selectedDuration: Duration?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The layout is: month count, then each month inline, then the range, then duration count,
         * then each duration, then the nullable selection. With 2 months and 1 duration that is
         * int 2, two dates, two range dates, int 1, one duration, then the selection or null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(monthsList.size)
            // Months and the range are written inline, with no class name, so the reader must call
            // their CREATORs directly in the same order.
            monthsList.forEach { it.writeToParcel(out, flags) }
            monthRange.writeToParcel(out, flags)
            out.writeInt(durationList.size)
            // writeParcelable stores the class name, which is how the reader gets back Nights,
            // Weeks or Weekend.
            durationList.forEach { out.writeParcelable(it, flags) }
            out.writeParcelable(selectedDuration, flags)
        }

        companion object {
            @JvmField
            val CREATOR = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): State {
                val size = parcel.readInt()
                val monthsList = mutableListOf<SelectableDate>()
                repeat(size) {
                    monthsList.add(SelectableDate.CREATOR.createFromParcel(parcel))
                }
                val range = MonthRange.CREATOR.createFromParcel(parcel)
                val durationSize = parcel.readInt()
                val durationList = mutableListOf<Duration?>()
                repeat(durationSize) {
                    // readParcelable returns a nullable value, so the list is built as Duration?
                    // and cast when State is made.
                    durationList.add(parcel.readParcelable(State::class.java.classLoader))
                }
                val duration = parcel.readParcelable<Duration>(State::class.java.classLoader)
                return State(monthsList, range, durationList as List<Duration>, duration)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class FlexibleDatesEvent : ViewEvent() {
        data class OnDurationSelect(val duration: Duration) : FlexibleDatesEvent()
        data class OnMonthClick(val month: Date) : FlexibleDatesEvent()
    }

    /**
     * Both ends are nullable. A null from means no start month is chosen yet, and
     * isSelectionComplete checks only from.
     */
    data class MonthRange(val from: Date?, val to: Date?) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeSerializable accepts null and readSerializable gives null back, which is why
            // the creator casts to Date?.
            out.writeSerializable(from)
            out.writeSerializable(to)
        }

        companion object {
            @JvmField
            val CREATOR = MonthRangeCreator()
        }

        class MonthRangeCreator : Parcelable.Creator<MonthRange> {
            override fun createFromParcel(parcel: Parcel): MonthRange {
                return MonthRange(
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                )
            }

            override fun newArray(size: Int): Array<MonthRange?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Duration : Parcelable {
        /**
         * The parcel holds only count.
         */
        data class Nights(val count: Int) : Duration() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(count)
            }

            companion object {
                @JvmField
                val CREATOR = NightsCreator()
            }

            class NightsCreator : Parcelable.Creator<Nights> {
                override fun createFromParcel(parcel: Parcel): Nights {
                    return Nights(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Nights?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Written as nights then weeks, and read back in that same order.
         */
        data class Weeks(val nights: Int, val weeks: Int) : Duration() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(nights)
                out.writeInt(weeks)
            }

            companion object {
                @JvmField
                val CREATOR = WeeksCreator()
            }

            class WeeksCreator : Parcelable.Creator<Weeks> {
                override fun createFromParcel(parcel: Parcel): Weeks {
                    return Weeks(parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<Weeks?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Weekend : Duration() {
            override fun describeContents(): Int = 0

            // Marker value only; reading it back yields the singleton.
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = WeekendCreator()

            class WeekendCreator : Parcelable.Creator<Weekend> {
                override fun createFromParcel(parcel: Parcel): Weekend {
                    // The marker int must be read to keep the parcel position in line for the
                    // fields that follow.
                    parcel.readInt()
                    return Weekend
                }

                override fun newArray(size: Int): Array<Weekend?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The screen id comes from the "trackingScreenId" saved-state entry, which may be absent.
     */
    override val trackingScreenSource =
        createTrackingScreenSource(TrackingScreen.CALENDAR, savedStateHandle["trackingScreenId"])

    /**
     * Declared after trackingScreenSource, so it is already set. shouldTrack is false, so opening
     * the screen records no selection.
     */
    init {
        updateCalendarEvents(false)
    }

    /**
     * Check-in is the range start. Check-out comes from flexibleDatesDataFactory, using the range
     * and the chosen duration. The result is null until the selection is complete.
     */
    private fun buildSearchParams(
        state: State,
        searchParams: SearchParams,
        shouldTrack: Boolean,
    ): SearchParams? {
        val checkInDate = state.monthRange.from
        val checkOutDate = flexibleDatesDataFactory.resolveDate(
            state.monthRange.from,
            state.monthRange.to,
            state.selectedDuration?.nights,
            state.selectedDuration?.weeks,
        )
        // Tracking runs before the completeness check, so partial choices are tracked too, with
        // null dates or duration.
        if (shouldTrack) {
            calendarTracker.trackCalendarSelection(
                this@FlexibleDatesViewModel.trackingContext,
                trackingScreenSource.screen,
                checkInDate,
                checkOutDate,
                state.selectedDuration?.nights,
                state.selectedDuration?.isWeekend,
                false,
            )
        }
        // The !! relies on isSelectionComplete having confirmed that selectedDuration is set.
        return if (isSelectionComplete(state)) {
            searchParamsWithCalendarUpdater.update(
                searchParams,
                checkInDate,
                checkOutDate,
                state.selectedDuration!!.nights,
                true,
                state.selectedDuration.isWeekend,
            )
        } else null
    }

    /**
     * The end month is not needed. For example, from set with to null and Nights(3) chosen counts
     * as complete, while a range with no duration does not.
     */
    private fun isSelectionComplete(state: State): Boolean =
        state.selectedDuration != null && state.monthRange.from != null

    /**
     * state.value is read inside the coroutine, so each load uses the state current when the
     * coroutine runs. Quick events each start their own load.
     */
    private fun updateCalendarEvents(shouldTrack: Boolean) {
        launch {
            calendarEventsHandler.load(
                route = CalendarEventsHandler.CalendarLoadRequest(
                    requestParams = CalendarRequestParams(),
                    isSelectionComplete = isSelectionComplete(state.value),
                    updatedSearchParams = buildSearchParams(state.value, args.searchParams, shouldTrack),
                    monthCount = 1,
                ),
            )
        }
    }

    /**
     * Any event that is not a FlexibleDatesEvent is ignored, and no load is started for it.
     */
    override fun handleEvent(event: ViewEvent) {
        if (event is FlexibleDatesEvent) {
            when (event) {
                is FlexibleDatesEvent.OnDurationSelect -> {
                    // Replacing the whole state with copy makes the StateFlow emit a new value.
                    stateHolder.value = state.value.copy(selectedDuration = event.duration)
                }
                is FlexibleDatesEvent.OnMonthClick -> {
                    // The new range comes from dateRangeCalculator, which combines the current
                    // range with the clicked month.
                    val range = dateRangeCalculator.calculateRange(state.value.monthRange, event.month)
                    stateHolder.value = state.value.copy(monthRange = range)
                }
            }
            // Runs after either branch, so every selection change reloads and is tracked.
            updateCalendarEvents(true)
        }
    }

    companion object {
        private const val STATE_KEY = "flexible_dates_view_model_state"
    }
}
