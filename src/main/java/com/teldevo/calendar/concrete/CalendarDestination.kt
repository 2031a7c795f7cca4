/*
 * Shows a dates picker fragment built in Compose. It holds three view models scoped to the
 * fragment: a holder for the shared events handler, the exact-dates calendar, and the flexible
 * dates. Both date view models are built from MainApplication.instance and write into the same
 * handler. A button switches between the two pickers when the route allows flexible dates. Apply
 * reads the handler's result and opens the result route under the arguments' key, then finishes
 * the activity; it does nothing while there is no result. OpenCalendarRoute and
 * CalendarRouteFactory map the route arguments to this fragment.
 */
package com.teldevo.calendar.concrete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.compose.AppTheme
import calendar.CalendarEventsHandler
import calendar.CalendarTracker
import calendar.SearchParamsWithCalendarUpdater
import com.squareup.timessquare.CalendarPickerView
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.calendar.flexible.DateRangeCalculator
import com.teldevo.calendar.flexible.FlexibleDatesDataFactory
import com.teldevo.calendar.flexible.FlexibleDatesViewModel
import com.teldevo.calendar.flexible.FlexibleDatesViewModel.FlexibleDatesEvent
import com.teldevo.calendar.flexible.nights
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import formatting.AppDateFormatters
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import android.os.Parcelable
import route.NoAutoTrackedRoute
import route.routeArguments

/**
 * The dates picker of a search: exact dates in the times-square calendar, or, where the route
 * allows them, flexible dates. Both write to one events handler; apply hands its search params back
 * under the route's result key and closes.
 */
class CalendarDestination : Fragment() {
    /** Holds the handler as long as the view models that write to it, so a recreated screen reads it. */
    class EventsHandlerHolder : ViewModel() {
        /**
         * There is one handler per holder, so every view model made while the holder lives shares
         * it.
         */
        val handler = CalendarEventsHandler()
    }

    /**
     * The view model is scoped to the fragment, so the holder, and with it the handler, outlives
     * view recreation.
     */
    private val holder: EventsHandlerHolder by viewModels()
    /**
     * The getter reads through the holder each time, so the factories below hand both view models
     * the holder's own handler.
     */
    private val eventsHandler get() = holder.handler

    /**
     * The initializer runs only when no CalendarViewModel exists yet for this fragment. It takes
     * the tracker and date formatters from the application at that moment.
     */
    private val calendar: CalendarViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                // createSavedStateHandle gives each view model its own saved state.
                CalendarViewModel(
                    app.tracker, eventsHandler, AppDateFormatters(app.environmentSettings),
                    SearchParamsWithCalendarUpdater(), CalendarTracker(), createSavedStateHandle(),
                )
            }
        }
    }

    /**
     * Built on the same handler as the calendar, so choices from either picker end up in one
     * result.
     */
    private val flexible: FlexibleDatesViewModel by viewModels {
        viewModelFactory {
            initializer {
                FlexibleDatesViewModel(
                    eventsHandler, FlexibleDatesDataFactory(), SearchParamsWithCalendarUpdater(), CalendarTracker(),
                    MainApplication.instance.tracker, DateRangeCalculator(), createSavedStateHandle(),
                )
            }
        }
    }

    /**
     * Apply is a no-op while the handler has no result.
     */
    private fun apply(args: OpenCalendarForResultRouteFactory.Args) {
        val params = eventsHandler.result ?: return
        // The result route is opened before finishing the activity, so the dates reach the caller
        // under its result key.
        CalendarResultRoute(args.calendarResultKey, CalendarResultRoute.Arguments(params)).open(requireActivity())
        requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The route's arguments are read from the fragment's arguments; requireArguments throws
        // when there are none.
        val args = routeArguments<OpenCalendarForResultRouteFactory.Args>(requireArguments())
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.themeWithSlots {
                    // Uses remember without saving, so a recreated view starts on the exact-dates
                    // calendar again.
                    var showFlexible by remember { mutableStateOf(false) }
                    Column(Modifier.padding(16.dp)) {
                        // The toggle appears only when flexible dates are allowed and a range is
                        // picked, not a single date.
                        if (args.isFlexibleDatesSelectionEnabled && !args.isSingleDateOnly) {
                            Button(onClick = { showFlexible = !showFlexible }) {
                                Text(stringResource(if (showFlexible) R.string.calendar_concrete else R.string.calendar_flexible))
                            }
                        }
                        // Apply is always shown, whichever picker is open.
                        Button(onClick = { apply(args) }) { Text(stringResource(R.string.calendar_apply)) }
                        if (showFlexible) FlexibleDates(flexible) else ConcreteDates(calendar, args.isSingleDateOnly)
                    }
                }
            }
        }
    }
}

@Composable
private fun ConcreteDates(viewModel: CalendarViewModel, singleDate: Boolean) {
    val state by viewModel.stateFlow.collectAsState()
    // Shows "from – to", or only the arrival while the departure is null, and an empty text when
    // nothing is chosen.
    Text(listOfNotNull(state.selectedDateFrom, state.selectedDateTo).joinToString(" – ") { viewModel.appDateFormatters.dateFormat().format(it) })
    // The days the search may move the stay by, either way.
    if (!singleDate) Row(Modifier.horizontalScroll(rememberScrollState())) {
        // Offers 0 to 3 extra days; the button matching additionalDuration gets a check mark.
        listOf(0, 1, 2, 3).forEach { days ->
            Button(onClick = { viewModel.setDurationFilter(days) }, Modifier.padding(end = 4.dp)) {
                Text((if (days == state.additionalDuration) "✓ " else "") + pluralStringResource(R.plurals.calendar_extra_days, days, days))
            }
        }
    }
    // The factory runs once per composition, so the picker starts with the selection the state
    // held at that time.
    AndroidView(
        factory = { context ->
            CalendarPickerView(context, null).apply {
                // The system zone turns the view model's LocalDate bounds into the Dates the
                // picker takes.
                val zone = ZoneId.systemDefault()
                // The upper bound is midnight after maxDate, so the whole of maxDate falls before
                // it.
                init(
                    Date.from(viewModel.minDate.atStartOfDay(zone).toInstant()),
                    Date.from(viewModel.maxDate.plusDays(1).atStartOfDay(zone).toInstant()),
                ).inMode(if (singleDate) CalendarPickerView.SelectionMode.SINGLE else CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(listOfNotNull(state.selectedDateFrom, state.selectedDateTo))
                // Each tap is reported to both handlers, and the lambda's value is whatever
                // onSingleDateClicked returns.
                setCellClickInterceptor { date ->
                    viewModel.onCellClicked(date)
                    viewModel.onSingleDateClicked(date)
                }
                // When the picker holds two or more dates, the first and last are reported as the
                // range. Otherwise the picked date is reported as an arrival with no departure.
                setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                    override fun onDateSelected(date: Date) {
                        viewModel.dateSelectionListener.onDateSelected(date)
                        selectedDates.takeIf { it.size > 1 }?.let { viewModel.onDateRangeSelected(it.first(), it.last()) }
                            ?: viewModel.onDateRangeSelected(date, null)
                    }

                    // An unselected date is only passed to the selection listener; the range is
                    // not reported again.
                    override fun onDateUnselected(date: Date) = viewModel.dateSelectionListener.onDateUnselected(date)
                })
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun FlexibleDates(viewModel: FlexibleDatesViewModel) {
    val state by viewModel.state.collectAsState()
    // Remembered so that one formatter is kept across recompositions.
    val monthFormat = remember { SimpleDateFormat("MMMM yyyy") }
    Row {
        // The label is the duration's night count, for example 2 for a weekend, with a check mark
        // on the selected duration.
        state.durationList.forEach { duration ->
            Button(onClick = { viewModel.onEvent(FlexibleDatesEvent.OnDurationSelect(duration)) }, Modifier.padding(end = 4.dp)) {
                Text((if (duration == state.selectedDuration) "✓ " else "") + duration.nights)
            }
        }
    }
    // Scrolls vertically so that every month in monthsList can be reached.
    Column(Modifier.verticalScroll(rememberScrollState())) { state.monthsList.forEach { month ->
        val from = state.monthRange.from
        // With no end month the range counts as its single first month. For example, from March
        // with no end marks only March.
        val to = state.monthRange.to ?: from
        // The range includes both ends: a month is marked when it falls neither before from nor
        // after to.
        val selected = from != null && to != null && !month.date.before(from) && !month.date.after(to)
        // A tap passes the month's date to the view model.
        Button(onClick = { viewModel.onEvent(FlexibleDatesEvent.OnMonthClick(month.date)) }) {
            Text((if (selected) "✓ " else "") + monthFormat.format(month.date))
        }
    } }
}

/** Opens the dates picker for a search; its result comes back under the arguments' result key. */
class OpenCalendarRoute(override val arguments: OpenCalendarForResultRouteFactory.Args) :
    NoAutoTrackedRoute<OpenCalendarForResultRouteFactory.Args>() {
    /**
     * Opening the route shows this fragment.
     */
    override val routeClass = CalendarDestination::class
}

/** The app's dates picker route. */
object CalendarRouteFactory : OpenCalendarForResultRouteFactory {
    /**
     * Casts the parcel to the calendar's arguments, so any other Parcelable throws
     * ClassCastException.
     */
    override fun create(args: Parcelable) = OpenCalendarRoute(args as OpenCalendarForResultRouteFactory.Args)
}
