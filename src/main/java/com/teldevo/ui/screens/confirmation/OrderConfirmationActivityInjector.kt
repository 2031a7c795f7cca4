package com.teldevo.ui.screens.confirmation

import android.content.Context
import android.net.Uri
import appearance.ThemeInteractor
import appsettings.AppDateFormatters
import com.teldevo.ActivityInjector
import com.teldevo.MainApplication
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import com.teldevo.shared.navigation.factory.OpenOrderDetailsFromOrderRouteFactory
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import com.teldevo.ui.screens.details.DetailsRouteFactory
import notifications.NotificationPermissionActivityAction
import pickups.OpenWelcomePickupsTabRouteFactory
import te.AppThemeInteractor

/**
 * Hands the order confirmation its services from the application before it creates its view model.
 * An order's details open on the user's bookings page of the backend (the order's own page under
 * it); the offer's details in the details screen.
 */
object OrderConfirmationActivityInjector : ActivityInjector<OrderConfirmationActivity>(OrderConfirmationActivity::class.java) {

    override fun inject(activity: OrderConfirmationActivity, app: MainApplication) {
        val customTabs = routes.OpenCustomTabRouteFactory(app.tracker)
        activity.tracker = app.tracker
        activity.remoteConfig = app.remoteConfig
        activity.userSession = app.userSession
        activity.customerSupport = app.customerSupport
        activity.ordersFeed = app.ordersFeed
        activity.abTestsManager = app.abTestsManager
        activity.appDateFormatters = AppDateFormatters(app.environmentSettings)
        activity.currentThemeInteractor =
            ThemeInteractor(app, AppThemeInteractor(app.getSharedPreferences(THEME_SETTINGS, Context.MODE_PRIVATE)))
        activity.notificationPermissionActivityAction = NotificationPermissionActivityAction()
        activity.activityActionHandler = app.activityActionHandler
        activity.openWelcomePickupsTabRouteFactory =
            OpenWelcomePickupsTabRouteFactory(app.remoteConfig.getString("mobility_url", WELCOME_PICKUPS_URL), customTabs)
        activity.openOrderDetailsFromOrderRouteFactory = orderPage(app)
        activity.openDetailsRouteFactory = DetailsRouteFactory
    }

    /** Opens an order's own page under the user's bookings page of the backend (the confirmation, the bookings tab, the thank-you). */
    internal fun orderPage(app: MainApplication) = object : OpenOrderDetailsFromOrderRouteFactory {
        override fun create(args: OpenOrderDetailsRouteFactory.Arguments) = routes.OpenCustomTabRouteFactory(app.tracker)
            .create(OpenCustomTabRouteFactory.Args(bookingsPage(app).buildUpon().appendPath(args.orderId).build(), TrackingScreen.BOOKING_CONFIRMATION))
    }

    internal fun bookingsPage(app: MainApplication): Uri =
        Uri.parse(app.environment?.state?.apiConfig()?.orderDetailsUrl?.value ?: (app.environmentSettings.baseUrl.trimEnd('/') + "/user/bookings"))

    private const val THEME_SETTINGS = "app_theme"
    internal const val WELCOME_PICKUPS_URL = "https://www.welcomepickups.com/"
}
