/*
 * Shows a fragment where the user sets adults, children, each child's age and pets, then applies
 * the choice. The fragment builds a JMGuestsViewModel with the app tracker and a SavedStateHandle,
 * renders JmGuestsScreen from the view model's state flow, and opens every route the view model
 * emits as an effect. Taps go to the view model's filter setters, and the screen redraws from the
 * new state. OpenJmGuestsRoute and JmGuestsRouteFactory let other screens open this fragment from
 * the arguments they pass.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.navigation.factory.OpenJmGuestsForResultRouteFactory
import kotlinx.coroutines.launch
import route.NoAutoTrackedRoute
import route.Route

/** The guests picker of a booking request (JM offers): adults, children and their ages, and pets, handed back on apply. */
class JmGuestsDestination : Fragment() {
    /**
     * The view model is built lazily on first access and kept in the fragment's ViewModelStore
     * across configuration changes; createSavedStateHandle inside the initializer takes the
     * fragment's arguments as its defaults.
     */
    private val viewModel: JMGuestsViewModel by viewModels {
        viewModelFactory { initializer { JMGuestsViewModel(MainApplication.instance.tracker, createSavedStateHandle()) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and each new view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.effects.collect { (it as Route).open(requireActivity()) } }
        return ComposeView(requireContext()).apply {
            setContent { AppTheme.themeWithSlots { JmGuestsScreen(viewModel) } }
        }
    }
}

@Composable
private fun JmGuestsScreen(viewModel: JMGuestsViewModel) {
    val state by viewModel.getStateFlow().collectAsState()
    // The labels and counts come from state; the filter is only the target of the button
    // callbacks.
    val filter = viewModel.getFilter()
    Column(Modifier.padding(16.dp)) {
        // Each triple is a label, the current count and the setter the buttons call; minus and
        // plus pass count - 1 and count + 1 unchanged, so any lower or upper bound is left to the
        // setter.
        listOf(
            Triple(R.string.search_adults, state.guests.adults, filter::setAdults),
            Triple(R.string.search_children, state.guests.children, filter::setChildren),
            Triple(R.string.search_pets, state.guests.pets, filter::setPets),
        ).forEach { (label, count, set) ->
            Row(Modifier.padding(vertical = 4.dp)) {
                Text("${stringResource(label)}: $count", Modifier.padding(end = 8.dp))
                Button(onClick = { set(count - 1) }) { Text("−") }
                Button(onClick = { set(count + 1) }) { Text("+") }
            }
        }
        // One row per entry in childrenAges, numbered from 1, so the first child reads as child 1.
        state.guests.childrenAges.forEachIndexed { index, age ->
            Row(Modifier.padding(vertical = 4.dp)) {
                Text(stringResource(R.string.search_child_age, index + 1, age), Modifier.padding(end = 8.dp))
                // Ages are clamped here to 0..MAX_CHILD_AGE: minus at 0 sends 0 again, and plus at
                // 17 sends 17 again.
                Button(onClick = { filter.setChildAge(index, (age - 1).coerceAtLeast(0)) }) { Text("−") }
                Button(onClick = { filter.setChildAge(index, (age + 1).coerceAtMost(MAX_CHILD_AGE)) }) { Text("+") }
            }
        }
        Button(onClick = viewModel::applySearch) { Text(stringResource(R.string.search_apply)) }
    }
}

/** The oldest a child can be. */
private const val MAX_CHILD_AGE = 17

/** Opens the JM guests picker; its result comes back under the arguments' result key. */
class OpenJmGuestsRoute(override val arguments: OpenJmGuestsForResultRouteFactory.Arguments) :
    NoAutoTrackedRoute<OpenJmGuestsForResultRouteFactory.Arguments>() {
    /**
     * The destination class this route opens.
     */
    override val routeClass = JmGuestsDestination::class
}

/** The app's JM guests picker route. */
object JmGuestsRouteFactory : OpenJmGuestsForResultRouteFactory {
    override fun create(args: OpenJmGuestsForResultRouteFactory.Arguments) = OpenJmGuestsRoute(args)
}
