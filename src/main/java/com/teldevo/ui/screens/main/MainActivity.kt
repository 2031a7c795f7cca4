package com.teldevo.ui.screens.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import errors.errorMessage
import kotlinx.coroutines.launch

/**
 * The launcher activity: follows MainActivityViewModel's states, loads the settings when it starts
 * from scratch, then shows the tabs.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: MainActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                MainActivityViewModel(createSavedStateHandle(), app.sessionObserver, app.tracker)
            }
        }
    }

    private var state by mutableStateOf<MainActivityViewModel.State>(MainActivityViewModel.State.Initial)
    private var selectedTab by mutableStateOf(Tab.SEARCH)
    private var loadError by mutableStateOf<String?>(null)
    private var pendingLink: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getLiveData().observe(this) { state = it }
        setContent { AppTheme.themeWithSlots { MainScreen(state, selectedTab, ::selectTab, loadError) } }
        // The view model keeps its state through a recreation; the environment is gone with the process.
        if (viewModel.getLiveData().value != MainActivityViewModel.State.ShowTabs || MainApplication.instance.environment == null) {
            loadSettings(intent.takeIf { savedInstanceState == null || viewModel.getLiveData().value != MainActivityViewModel.State.ShowTabs })
        }
        if (savedInstanceState == null) {
            showRequestedTab(intent)
        } else {
            savedInstanceState.getString(EXTRA_TAB)?.let { selectedTab = Tab.valueOf(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_TAB, selectedTab.name)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link that comes while the settings load waits for them; once the load has failed, it is routed at once.
        if (loadError != null || viewModel.getLiveData().value == MainActivityViewModel.State.ShowTabs && MainApplication.instance.environment != null) {
            MainApplication.instance.deepLinkRouter.route(this, intent)
        } else {
            pendingLink = intent
        }
        showRequestedTab(intent)
    }

    /** A route that opens a tab names it in [EXTRA_TAB]. */
    private fun showRequestedTab(intent: Intent) {
        Tab.entries.firstOrNull { it.trackingName == intent.getStringExtra(EXTRA_TAB) }?.let(::selectTab)
    }

    private fun selectTab(tab: Tab) {
        if (tab == selectedTab) return
        selectedTab = tab
        viewModel.events().event("change_tab", "change_to_" + tab.trackingName).track()
    }

    /**
     * Loads the settings, then routes the link the app was started with, or the last one that came meanwhile,
     * which may depend on them.
     */
    private fun loadSettings(link: Intent?) {
        pendingLink = link
        viewModel.showLoadSettings()
        lifecycleScope.launch {
            runCatching { MainApplication.instance.loadEnvironment() }
                .onSuccess {
                    viewModel.showLoaded()
                    viewModel.showTabs()
                    pendingLink?.let { MainApplication.instance.deepLinkRouter.route(this@MainActivity, it) }
                    pendingLink = null
                }
                .onFailure { loadError = errorMessage(this@MainActivity, it) }
        }
    }

    companion object {
        /** The tab to show, by its tracking name. */
        const val EXTRA_TAB = "tab"

        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /** The caller sets the link as the intent's data and the "deeplinkData" extra. */
        fun newDeepLinkIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
    }
}

/** The main tabs, in the order of the tab bar; the name goes into the "change_tab" event. */
enum class Tab(@StringRes val label: Int, val trackingName: String) {
    SEARCH(R.string.tab_search, "search"),
    WISHLIST(R.string.tab_wishlist, "wishlist"),
    BOOKINGS(R.string.tab_bookings, "bookings"),
    PROFILE(R.string.tab_profile, "profile"),
}

@Composable
private fun MainScreen(state: MainActivityViewModel.State, selectedTab: Tab, onTabSelected: (Tab) -> Unit, loadError: String?) {
    if (state != MainActivityViewModel.State.ShowTabs) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (loadError == null) CircularProgressIndicator() else Text(loadError)
        }
        return
    }
    Scaffold(
        bottomBar = {
            NavigationBar {
                Tab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = tab == selectedTab,
                        onClick = { onTabSelected(tab) },
                        icon = {},
                        label = { Text(stringResource(tab.label)) },
                    )
                }
            }
        },
    ) { padding -> TabContent(selectedTab, Modifier.fillMaxSize().padding(padding)) }
}
