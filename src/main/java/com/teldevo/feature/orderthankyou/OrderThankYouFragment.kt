/*
 * Hosts the booking thank-you screen: builds OrderThankYouViewModel from the application's
 * singletons, renders its state with renderScreen, and tells the view model on every resume
 * whether notifications may be posted, which decides the notifications banner.
 */
package com.teldevo.feature.orderthankyou

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import appsettings.AppDateFormatters
import com.teldevo.MainApplication
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import com.teldevo.ui.screens.confirmation.OrderConfirmationActivityInjector
import csat.CsatAvailability
import csat.PathMatcher
import notifications.NotificationPermissionActivityAction
import offer.search.CsatGate
import permissions.RequestNotificationsPermission
import persistence.DatabaseFactory
import persistence.DatabaseHolder
import pickups.OpenWelcomePickupsTabRouteFactory
import routes.ConfirmationRouteArgs

/** Hosts the thank-you screen with its view model, made from the application's services. */
class OrderThankYouFragment : MviComposeFragment<OrderThankYouViewModel>() {
    /**
     * The initializer runs on the first access of viewModel when the fragment's store has none;
     * checkNotNull throws IllegalStateException if the arguments bundle does not yield
     * ConfirmationRouteArgs.
     */
    override val viewModel: OrderThankYouViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                // Custom tab route factory used only for the transfers route below.
                val customTabs = routes.OpenCustomTabRouteFactory(app.tracker)
                // A single CsatAvailability goes to both the gate and the view model, so the shown
                // mark the view model sets goes into the same object the gate was given; the
                // database is opened when the view model is created.
                val csatAvailability = CsatAvailability(app.remoteConfig, DatabaseFactory(DatabaseHolder.instance()).create().csatQueries)
                OrderThankYouViewModel(
                    args = checkNotNull(ConfirmationRouteArgs.fromBundle(requireArguments())),
                    ordersFeed = app.ordersFeed,
                    remoteConfig = app.remoteConfig,
                    userSession = app.userSession,
                    customerSupport = app.customerSupport,
                    csatGate = CsatGate(app.remoteConfig, csatAvailability, app.searchSessionInfo),
                    csatAvailability = csatAvailability,
                    dateFormatters = AppDateFormatters(app.environmentSettings),
                    services = object : OrderThankYouViewModel.Routes {
                        // The order's page is opened with the BOOKING source.
                        override fun orderPage(orderId: String) =
                            OrderConfirmationActivityInjector.orderPage(app).create(OpenOrderDetailsRouteFactory.Arguments(orderId, OpenOrderDetailsRouteFactory.Source.BOOKING))

                        // The transfers URL is read from remote config under mobility_url, with
                        // WELCOME_PICKUPS_URL as default, once when this object is created.
                        override val welcomePickups =
                            OpenWelcomePickupsTabRouteFactory(app.remoteConfig.getString("mobility_url", OrderConfirmationActivityInjector.WELCOME_PICKUPS_URL), customTabs)

                        // The permission route the banner's action opens.
                        override val requestNotifications =
                            RequestNotificationsPermission(app.activityActionHandler, NotificationPermissionActivityAction())
                    },
                    tracker = app.tracker,
                    savedStateHandle = createSavedStateHandle(),
                )
            }
        }
    }

    /**
     * Kept with the fragment instance and handed to renderScreen on each recomposition.
     */
    private val csatCard = PathMatcher()

    @Composable
    override fun Content() {
        val screenState by viewModel.state.collectAsState()
        // Each state emission recomposes the screen; view events go straight to the view model's
        // onEvent.
        renderScreen(screenState, csatCard, viewModel::onEvent)
    }

    /**
     * Checked on every resume, so a permission granted while the screen was in the background
     * hides the banner when it shows again.
     */
    override fun onResume() {
        super.onResume()
        // Android 13 asks for the notification permission; before it, notifications are on.
        viewModel.onNotificationPermission(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                requireContext().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED,
        )
    }
}
