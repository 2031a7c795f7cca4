/*
 * Hosts the profile tab as a Compose screen inside a fragment. The fragment builds its
 * ProfileViewModel by hand in onCreate from the application's singletons and forwards onCreate,
 * onResume and onDestroy to it. It also opens every Route the model emits on the activity, for as
 * long as the model's lifecycle binding lasts. Profile bridges the model's LiveData and
 * databinding fields to Compose state, so the entries recompose when they change. It hands the
 * host view to the model's actions that take one.
 */
package com.teldevo.ui.screens.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.R
import com.teldevo.MainApplication
import com.teldevo.ui.screens.help.HelpActivity
import flavor.BuildFlavor
import route.Route
import routes.OpenCustomTabRouteFactory

/** The profile tab's screen: the user's sign-in state and the ways to settings, feedback and legal pages. */
class ProfileFragment : Fragment() {
    /**
     * Set in onCreate, which the fragment runs before onCreateView, so the composed content can
     * rely on it.
     */
    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = MainApplication.instance
        // Built directly rather than through a ViewModelProvider, so each fragment instance gets a
        // new model; restored state reaches it only through the bundle passed to its onCreate.
        viewModel = ProfileViewModel(
            app.tracker, this, app.userSession, app.environmentSettings, app.remoteConfig, OpenCustomTabRouteFactory(app.tracker),
        )
        viewModel.onCreate(savedInstanceState)
        // Events that are not a Route are ignored.
        viewModel.viewEvents().compose(viewModel.bindToLifecycle()).subscribe { (it as? Route)?.open(requireActivity()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // The ComposeView itself is the View handed to the view model's actions.
            val content = ComposeView(context).apply { setContent { Profile(viewModel, this) } }
            addView(content)
            // Added after the ComposeView, so this empty container is drawn above the profile
            // content.
            addView(FrameLayout(context).apply { id = R.id.fragment_container })
        }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        // The view model is torn down before the fragment's own onDestroy.
        viewModel.onDestroy()
        super.onDestroy()
    }
}

@Composable
private fun Profile(viewModel: ProfileViewModel, view: View) {
    // Starts from the current value; a null value counts as signed out.
    var signedIn by remember { mutableStateOf(viewModel.signedIn.value == true) }
    // observeForever is not tied to any lifecycle, so the removal in onDispose is the only thing
    // that stops updates once this leaves the composition.
    DisposableEffect(viewModel) {
        val observer = Observer<Boolean> { signedIn = it }
        viewModel.signedIn.observeForever(observer)
        onDispose { viewModel.signedIn.removeObserver(observer) }
    }
    // The view model leaves its screen view to its host: the tab sends it each time it is shown.
    LaunchedEffect(viewModel) { viewModel.trackScreen(viewModel.screenName) }
    // Scrolls, because the number of entries varies with sign-in state, config and flavor.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (signedIn) {
            // observe gives null while the field is unset, which shows as an empty line.
            Text(observe(viewModel.displayName).orEmpty(), style = MaterialTheme.typography.titleLarge)
            Text(observe(viewModel.email).orEmpty())
        } else {
            Entry(R.string.profile_sign_up) { viewModel.showSignUpDialog(view) }
        }
        Entry(R.string.profile_settings) { viewModel.openSettings(view) }
        Entry(R.string.profile_feedback) { viewModel.sendFeedback() }
        // Help starts HelpActivity directly instead of going through the view model.
        if (viewModel.hasSupportUrl()) Entry(R.string.profile_help) { view.context.startActivity(HelpActivity.newIntent(view.context)) }
        if (viewModel.hasLegalUrl()) Entry(R.string.profile_legal) { viewModel.openLegal(view) }
        if (viewModel.canListProperty()) Entry(R.string.profile_list_property) { viewModel.openListYourProperty(view) }
        if (viewModel.isHostLoginAvailable) Entry(R.string.profile_host_login) { viewModel.openHostLogin() }
        Entry(R.string.profile_rate) { viewModel.openRateUs(view) }
        // The dev tools entry appears only in debug or internal builds.
        if (BuildFlavor.isDebug() || BuildFlavor.isInternal()) Entry(R.string.profile_dev_tools) { viewModel.openFeatureScreen(view) }
        if (signedIn) Entry(R.string.profile_sign_out) { viewModel.signOut(view) }
    }
}

/** The field's value, recomposing when it changes. */
@Composable
private fun observe(field: ObservableField<String>): String? {
    // Keyed on the field, so passing a different field starts again from that field's value.
    var value by remember(field) { mutableStateOf(field.get()) }
    DisposableEffect(field) {
        val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Any property change re-reads the whole field; propertyId is not checked.
                value = field.get()
            }
        }
        field.addOnPropertyChangedCallback(callback)
        onDispose { field.removeOnPropertyChangedCallback(callback) }
    }
    return value
}

@Composable
internal fun Entry(label: Int, onClick: () -> Unit) {
    // The padding comes after clickable, so the vertical padding is part of the tap area.
    Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}
