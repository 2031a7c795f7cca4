package com.teldevo.feature.checkout

import android.content.Intent
import android.os.Parcelable
import app.checkout.state.EnvironmentSetup
import app.checkout.state.SessionEnvironmentProvider
import app.search.web.EnvironmentInputProvider
import app.session.KtorSessionClient
import checkout.CheckoutTransactionResolver
import checkout2.CheckoutTransactionRunner
import com.teldevo.MainApplication
import com.teldevo.feature.orderthankyou.PostBookingRoute
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import provider.CheckoutProvider
import provider.TransactionResolver
import route.Route
import routing.ROUTE_ARGS
import save.SaveApi
import java.time.format.DateTimeFormatter
import appsettings.AppDateFormatters

/**
 * The services the checkout screens share, made once from the program's own: the checkout being
 * booked, and its transaction over the loaded environment's backend.
 */
object CheckoutServices {
    val provider: CheckoutProvider by lazy { CheckoutProvider(MainApplication.instance.tracker) }

    val intentFactory = FragmentHolderActivityIntentFactory()

    val dateFormatter: DateTimeFormatter get() = AppDateFormatters(MainApplication.instance.environmentSettings).dateFormatter

    /** The loaded environment; the checkout is reached only once the app has loaded it. */
    val environment: EnvironmentSetup get() = checkNotNull(MainApplication.instance.environment) { "Environment not loaded" }

    /** Opens the order's confirmation screen (OrderConfirmationActivity) with its route arguments, or the thank-you screen (PostBookingRoute). */
    val openConfirmationRouteFactory = object : OpenConfirmationRouteFactory {
        override fun create(args: Parcelable): Route = PostBookingRoute(args) { activity ->
            activity.startActivity(Intent().setClassName(activity, CONFIRMATION_ACTIVITY).putExtra(ROUTE_ARGS, args))
        }
    }

    private const val CONFIRMATION_ACTIVITY = "com.teldevo.ui.screens.confirmation.OrderConfirmationActivity"

    fun transactionResolver(): TransactionResolver {
        val setup = environment
        val session = KtorSessionClient(EnvironmentInputProvider(setup), setup.httpEngine)
        val runner = CheckoutTransactionRunner(SessionEnvironmentProvider(session, setup), SaveApi(), enabled = true)
        return TransactionResolver(provider, runner, openConfirmationRouteFactory, intentFactory)
    }

    fun checkoutTransactionResolver() = CheckoutTransactionResolver(transactionResolver())
}
