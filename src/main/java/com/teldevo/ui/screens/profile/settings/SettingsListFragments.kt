/*
 * Shows a settings list, such as currencies or languages, as Compose rows and applies a pick. Each
 * subclass supplies its ListViewModel. The base class creates it in onCreate, forwards the
 * lifecycle calls to it and reacts to its events. RefreshSettings reloads the app environment, and
 * SettingsChanged pops this fragment off the parent's back stack. Items mirrors the model's
 * observable item list into a Compose state list so the rows redraw when the list changes.
 */
package com.teldevo.ui.screens.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.teldevo.MainApplication
import data.SettingsDataSource
import events.RefreshSettings
import kotlinx.coroutines.launch
import settingsui.ListItem
import settingsui.ListViewModel
import settingsui.SettingsChanged

/** A settings list (currencies, languages): its items, the active one marked; a tap picks one. */
abstract class SettingsListFragment : Fragment() {
    /**
     * Called once from onCreate, where requireContext and lifecycleScope are already available.
     */
    protected abstract fun createViewModel(): ListViewModel

    private lateinit var viewModel: ListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        viewModel.viewEvents().compose(viewModel.bindToLifecycle()).subscribe { event ->
            when (event) {
                // A new currency or language takes a new environment; the list then closes.
                is RefreshSettings -> requireActivity().lifecycleScope.launch { runCatching { MainApplication.instance.loadEnvironment() } }
                is SettingsChanged -> parentFragmentManager.popBackStack()
            }
        }
        viewModel.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { Items(viewModel) } }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * A new data source is made on each call.
     */
    protected fun settingsData() = SettingsDataSource(requireContext())
}

class CurrencyListFragment : SettingsListFragment() {
    override fun createViewModel(): ListViewModel = MainApplication.instance.let {
        // The fragment's lifecycleScope is passed in, so the model's coroutines are cancelled with
        // the fragment.
        CurrencyListViewModel(settingsData(), it.environmentSettings, lifecycleScope, requireContext(), it.tracker)
    }
}

class LanguageListFragment : SettingsListFragment() {
    override fun createViewModel(): ListViewModel = MainApplication.instance.let {
        LanguageListViewModel(settingsData(), it.environmentSettings, lifecycleScope, requireContext(), it.tracker)
    }
}

@Composable
private fun Items(viewModel: ListViewModel) {
    // A snapshot of the model's items, taken at first composition.
    val items = remember { mutableStateListOf<ListItem>().apply { addAll(viewModel.items) } }
    DisposableEffect(viewModel) {
        val callback = object : ObservableList.OnListChangedCallback<ObservableList<ListItem>>() {
            override fun onChanged(sender: ObservableList<ListItem>) {
                // Whatever range changed, the copy is cleared and refilled from the whole list.
                items.clear()
                items.addAll(sender)
            }
            override fun onItemRangeChanged(sender: ObservableList<ListItem>, start: Int, count: Int) {
                onChanged(sender)
            }
            override fun onItemRangeInserted(sender: ObservableList<ListItem>, start: Int, count: Int) {
                onChanged(sender)
            }
            override fun onItemRangeMoved(sender: ObservableList<ListItem>, from: Int, to: Int, count: Int) {
                onChanged(sender)
            }
            override fun onItemRangeRemoved(sender: ObservableList<ListItem>, start: Int, count: Int) {
                onChanged(sender)
            }
        }
        viewModel.items.addOnListChangedCallback(callback)
        // Refilled after the callback is registered, so a change between the first snapshot and
        // the registration is still picked up.
        items.run { clear(); addAll(viewModel.items) }
        onDispose { viewModel.items.removeOnListChangedCallback(callback) }
    }
    SettingsColumn {
        // A row is marked when its item's selected flag is set; a tap passes the item to
        // onItemClick.
        items.forEach { item -> SettingsEntry(item.label, item.selected.get()) { viewModel.onItemClick(item) } }
    }
}
