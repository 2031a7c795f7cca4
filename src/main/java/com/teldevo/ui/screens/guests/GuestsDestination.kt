/*
 * Builds the guests picker as a Compose screen in a fragment, over a DefaultGuestsViewModel whose
 * filterManager holds the guest filters as a flow. Each visible counter and each child's age gets
 * minus and plus buttons that call the filter manager. Errors reported through the shared
 * ErrorService show with a retry button. Apply hands over to the view model, and the fragment
 * opens its Route effects. GuestsRouteFactory builds the OpenGuestsRoute that names this fragment
 * as its destination.
 */
package com.teldevo.ui.screens.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.search.web.searchWebService
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.navigation.factory.OpenGuestsForResultRouteFactory
import errors.errorMessage
import gm.ErrorService
import kotlinx.coroutines.launch
import route.NoAutoTrackedRoute
import route.Route

/** The guests picker of a search: adults, children and their ages, rooms and pets, handed back on apply. */
class GuestsDestination : Fragment() {
    /**
     * One instance is shared by the view model, which reports failures, and the screen, which
     * shows them and triggers retry.
     */
    private val errorService = ErrorService()
    /**
     * Fails with IllegalStateException when the application has no environment loaded yet.
     */
    private val viewModel: DefaultGuestsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                DefaultGuestsViewModel(
                    app.tracker,
                    checkNotNull(app.environment) { "No environment loaded" }.searchWebService(),
                    errorService,
                    createSavedStateHandle(),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with a new one. Every effect is opened as a Route.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.effects.collect { (it as Route).open(requireActivity()) } }
        return ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { GuestsScreen(viewModel, errorService) } }
        }
    }
}

@Composable
private fun GuestsScreen(viewModel: DefaultGuestsViewModel, errorService: ErrorService) {
    val filters by viewModel.filterManager.filters.collectAsState()
    val error by errorService.error.collectAsState()
    Column(Modifier.padding(16.dp)) {
        // Only the failure part of the error pair is shown.
        error?.let { (failure, _) ->
            Text(errorMessage(LocalContext.current, failure))
            Button(onClick = errorService::retry) { Text(stringResource(R.string.search_retry)) }
        }
        // Counters appear in the fixed order adults, children, bedrooms, bathrooms, pets, skipping
        // any that are null or hidden.
        filters?.let { panel ->
            listOfNotNull(panel.adults, panel.children, panel.bedrooms, panel.bathrooms, panel.pets).filter { it.isVisible }.forEach { filter ->
                Row(Modifier.padding(vertical = 4.dp)) {
                    // selectedCount is an index into the options; when it falls outside them, the
                    // label shows no value.
                    Text("${filter.name}: ${filter.options.getOrNull(filter.selectedCount)?.title.orEmpty()}", Modifier.padding(end = 8.dp))
                    Button(onClick = { viewModel.filterManager.select(filter, filter.selectedCount - 1) }) { Text("−") }
                    Button(onClick = { viewModel.filterManager.select(filter, filter.selectedCount + 1) }) { Text("+") }
                }
            }
            // Each child's age, stepped through the ages the panel offers.
            panel.childrenAges?.takeIf { it.isVisible }?.let { ages ->
                ages.agesOf(panel.childCount).forEachIndexed { index, age ->
                    val option = ages.options.indexOfFirst { it.value == age.toString() }
                    // Finds the current age by its text among the options, then moves one option
                    // either way. The age is set only when that option exists and its value parses
                    // as a whole number. For example, with ages "0" to "17", age 5 sits at index
                    // 5, so plus sets 6. An age not among the options sits at -1, so plus sets the
                    // first option and minus does nothing.
                    fun step(by: Int) = ages.options.getOrNull(option + by)?.value?.toIntOrNull()?.let { viewModel.filterManager.setChildAge(index, it) }
                    Row(Modifier.padding(vertical = 4.dp)) {
                        // Falls back to the raw age when it matches no option.
                        Text("${ages.name} ${index + 1}: ${ages.options.getOrNull(option)?.title ?: age}", Modifier.padding(end = 8.dp))
                        Button(onClick = { step(-1) }) { Text("−") }
                        Button(onClick = { step(1) }) { Text("+") }
                    }
                }
            }
        }
        Button(onClick = viewModel::applyGuests) { Text(stringResource(R.string.search_apply)) }
    }
}

/** Opens the guests picker for a search; its result comes back under the arguments' result key. */
class OpenGuestsRoute(override val arguments: OpenGuestsForResultRouteFactory.Arguments) :
    NoAutoTrackedRoute<OpenGuestsForResultRouteFactory.Arguments>() {
    override val routeClass = GuestsDestination::class
}

/** The app's guests picker route. */
object GuestsRouteFactory : OpenGuestsForResultRouteFactory {
    override fun create(args: OpenGuestsForResultRouteFactory.Arguments) = OpenGuestsRoute(args)
}
