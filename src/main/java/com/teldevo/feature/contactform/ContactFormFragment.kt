/*
 * Runs the help contact form. The fragment builds ContactFormViewModel with its API clients,
 * mapper and route factories, draws the view model's items as Compose controls, and reacts to
 * effects. Effects that are Routes are opened on the activity, and Throwables are shown as errors.
 * Every input change produces a copy of the item with its new value, which goes back to
 * onInputChanged. Dates are picked with two platform dialogs in a row. The result comes back
 * through CalendarResultRoute, whose listener onCreate registered, and is applied to the view
 * model.
 */
package com.teldevo.feature.contactform

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import app.text.appendPart
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.feature.contactform.api.model.ContactFormGetResponse
import com.teldevo.shared.common.search.SearchDates
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.search.read
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import errors.showError
import kotlinx.coroutines.launch
import network.NetworkStateListener
import qf.ShowPolicyRouteFactory
import routes.OpenCustomTabRouteFactory
import route.Route
import ta.CustomersSupportApi
import va.DataInteractor
import va.ItemMapper
import ye.BookingWebService
import java.util.Calendar
import java.util.Date

/** Hosts the help contact form (OpenContactFormRoute): its items, the send button, the routes it opens and the failures it tells of. */
class ContactFormFragment : Fragment() {

    /**
     * Both web clients get a lambda rather than a value, so the base URL is read from the
     * environment settings each time the lambda is called. The tracker is injected after
     * construction.
     */
    private val viewModel: ContactFormViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                val baseUrl = { app.environmentSettings.baseUrl }
                ContactFormViewModel(
                    CustomersSupportApi(baseUrl),
                    ItemMapper(),
                    BookingWebService(baseUrl),
                    app.environmentSettings,
                    DataInteractor(),
                    DatePickerRouteFactory(),
                    OpenCustomTabRouteFactory(app.tracker),
                    ShowPolicyRouteFactory(),
                    NetworkStateListener(app),
                    createSavedStateHandle(),
                ).also { it.injectTracker(app.tracker) }
            }
        }
    }

    /**
     * The screen is a plain ComposeView inside the app's slot theme. The Surface provides the
     * background and content colour.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { Surface { ContactFormScreen(viewModel) } } }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, before any picker can run, so a calendar result
        // under the CONTACT key reaches applySearchParams.
        CalendarResultRoute.launch(this, OpenCalendarForResultRouteFactory.CalendarResultKey.CONTACT) { viewModel.applySearchParams(it) }
        lifecycleScope.launch {
            // Effects are collected in the fragment's lifecycle scope, not the view's. An effect
            // that is neither a Route nor a Throwable is ignored.
            viewModel.effects.collect { effect ->
                (effect as? Route)?.open(requireActivity())
                (effect as? Throwable)?.let { showError(requireContext(), it) }
            }
        }
    }
}

/**
 * Picks the contact form's dates with the platform's date pickers (arrival, then departure) and
 * sends them back as the calendar's result under the args' key.
 */
private class DatePickerRouteFactory : OpenCalendarForResultRouteFactory {
    /**
     * The args must be OpenCalendarForResultRouteFactory.Args, or the cast throws when the route
     * opens.
     */
    override fun create(args: Parcelable): Route = Route { activity ->
        val calendarArgs = args as OpenCalendarForResultRouteFactory.Args
        val reader = calendarArgs.searchParams.read()
        // The arrival dialog opens at the stored arrival date, or today. The departure dialog
        // opens only after an arrival is set, at the stored departure if it is after the arrival,
        // otherwise one day after it. For example, arrival 10 with stored departure 8 opens at 11.
        // The departure dialog is not checked against the arrival, and cancelling either dialog
        // sends nothing back.
        pickDate(activity, reader.arrival ?: SearchDates.today()) { arrival ->
            pickDate(activity, reader.departure?.takeIf { it.after(arrival) } ?: SearchDates.addDays(arrival, 1)) { departure ->
                val params = calendarArgs.searchParams.edit().apply { setConcreteDates(arrival, departure) }.toSearchParams()
                // The picked dates replace the search params' dates, and the result is delivered
                // by opening the result route under the key the args carry.
                CalendarResultRoute(calendarArgs.calendarResultKey, CalendarResultRoute.Arguments(params)).open(activity)
            }
        }
    }

    /**
     * Calendar and DatePickerDialog both count months from zero, so the month passes straight
     * through. clear() resets the time fields, so the picked date falls at midnight in the default
     * time zone.
     */
    private fun pickDate(activity: FragmentActivity, initial: Date, onPicked: (Date) -> Unit) {
        val calendar = Calendar.getInstance().apply { time = initial }
        DatePickerDialog(activity, { _, year, month, day ->
            onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}

/**
 * Items are drawn in state order. Send is enabled only when the state says so, and the help link
 * always is.
 */
@Composable
private fun ContactFormScreen(viewModel: ContactFormViewModel) {
    val state by viewModel.stateFlow.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        state.items.forEach { item -> ContactFormItemContent(item, viewModel) }
        Button(onClick = viewModel::submitForm, enabled = state.isNextButtonEnabled, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.contact_form_send))
        }
        TextButton(onClick = viewModel::openHelpPage) { Text(stringResource(R.string.contact_form_help_page)) }
    }
}

/**
 * change turns a typed or chosen value into a copy of this item carrying it. It is called only
 * from the input branches, never for a Message.
 */
@Composable
private fun ContactFormItemContent(item: ContactFormItem, viewModel: ContactFormViewModel) {
    val change = { value: String -> viewModel.onInputChanged(item.withValue(value)) }
    when (item) {
        is Message -> Text(
            // Each part stands in the text as a link, which the view model opens.
            item.message.parts.entries.fold(AnnotatedString(item.message.text)) { text, (key, part) ->
                text.appendPart(key, buildAnnotatedString { withLink(LinkAnnotation.Clickable(key) { viewModel.onPlaceholderClicked(part) }) { append(part.text.orEmpty()) } })
            },
        )
        is ContactFormInputItem.Input -> OutlinedTextField(
            value = item.field.fieldValue,
            onValueChange = change,
            label = { Text(item.field.label) },
            singleLine = !item.isMultiLine,
            modifier = Modifier.fillMaxWidth(),
        )
        is ContactFormInputItem.Select, is ContactFormInputItem.Radio -> Column {
            // Select and Radio fields look the same: a label over one radio row per option.
            Text(item.field.label)
            // An option is selected when the field's value equals the option's value. A click
            // stores that value.
            item.field.options.forEach { option -> OptionRow(option, item.field.fieldValue == option.value) { change(option.value) } }
        }
        is ContactFormInputItem.CheckBox -> Row(verticalAlignment = Alignment.CenterVertically) {
            // A checkbox's value is a string: CHECKED when ticked, empty when not.
            Checkbox(checked = item.field.fieldValue == CHECKED, onCheckedChange = { change(if (it) CHECKED else "") })
            Text(item.field.label)
        }
        is ContactFormInputItem.DatePicker -> OutlinedButton(onClick = { viewModel.openDatePicker() }, modifier = Modifier.fillMaxWidth()) {
            // The date is shown as its raw field value. Tapping asks the view model to open the
            // picker, which leads to DatePickerRouteFactory.
            Text(item.field.label + ": " + item.field.fieldValue)
        }
    }
}

/**
 * The whole row is selectable. The RadioButton has no click handler, so taps anywhere on the row
 * reach onSelect.
 */
@Composable
private fun OptionRow(option: ContactFormGetResponse.Option, selected: Boolean, onSelect: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        Text(option.label)
    }
}

/**
 * The string a ticked checkbox stores as its field value.
 */
private const val CHECKED = "true"

/**
 * Copies an input item with a new field value. A Message has no value, so calling this on one
 * throws.
 */
private fun ContactFormItem.withValue(value: String): ContactFormInputItem = when (this) {
    is ContactFormInputItem.Input -> copy(field = field.copy(fieldValue = value))
    is ContactFormInputItem.Select -> copy(field = field.copy(fieldValue = value))
    is ContactFormInputItem.Radio -> copy(field = field.copy(fieldValue = value))
    is ContactFormInputItem.CheckBox -> copy(field = field.copy(fieldValue = value))
    is ContactFormInputItem.DatePicker -> copy(field = field.copy(fieldValue = value))
    else -> error("Only inputs take values")
}
