/*
 * Coordinates the start-up and lifecycle calls for the Firebase, Braze and AppsFlyer interactors
 * by forwarding each app event to the matching interactor calls. onAppCreate initializes Firebase,
 * then Braze, then installs Braze's in-app message listener and deeplink handler, then initializes
 * AppsFlyer. The listener and the deeplink handler share the same deep link router, market switch
 * handler, action handler and data resolver. onLoginSuccess passes the token to AppsFlyer and
 * Braze, onLifecycleStart starts AppsFlyer in the caller's coroutine scope, and onAppStop notifies
 * all three.
 */
package app.tracking

import deeplink.DeepLinkDataResolver
import deeplink.DeepLinkRouter
import deeplink.MarketSwitchHandler
import braze.BrazeInteractor
import location.LocationRequestHelper
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import actions.ActivityActionHandler
import appsflyer.AppsFlyerInteractor
import tracking.Tracker
import brazemessaging.BrazeDeeplinkHandlerImpl
import brazemessaging.BrazeInAppMessageEventTracker
import brazemessaging.BrazeInAppMessageListener
import firebase.FirebaseInteractor

class AnalyticsInitializer(
    private val appsFlyerInteractor: AppsFlyerInteractor,
    private val brazeInteractor: BrazeInteractor,
    private val tracker: Tracker,
    private val deepLinkRouter: DeepLinkRouter,
    private val marketSwitchHandler: MarketSwitchHandler,
    private val locationRequestHelper: LocationRequestHelper,
    private val activityActionHandler: ActivityActionHandler,
    private val brazeInAppMessageEventTracker: BrazeInAppMessageEventTracker,
    private val deepLinkDataResolver: DeepLinkDataResolver,
    private val firebaseInteractor: FirebaseInteractor
) {

    /**
     * Runs from onAppCreate after brazeInteractor.initialize and before AppsFlyer is initialized;
     * both handlers are set on process-wide Braze singletons, so a later call replaces them.
     */
    private fun setUpBrazeHandlers(application: Application) {
        BrazeInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(
                BrazeInAppMessageListener(
                    deepLinkRouter,
                    marketSwitchHandler,
                    activityActionHandler,
                    brazeInAppMessageEventTracker,
                    deepLinkDataResolver
                )
            )
        BrazeDeeplinkHandler.Companion
            .setBrazeDeeplinkHandler(
                BrazeDeeplinkHandlerImpl(
                    deepLinkRouter,
                    activityActionHandler,
                    marketSwitchHandler,
                    deepLinkDataResolver
                )
            )
        // Location set-up goes through the Braze interactor with the injected location helper, as
        // the last Braze step.
        brazeInteractor.setUpLocation(application, locationRequestHelper)
    }

    fun onLifecycleStart(scope: LifecycleCoroutineScope) {
        appsFlyerInteractor.start(scope)
    }

    /**
     * Only AppsFlyer and Braze receive the login token; Firebase is not given it here.
     */
    fun onLoginSuccess(context: Context, token: String) {
        appsFlyerInteractor.updateToken(context, token)
        brazeInteractor.updateToken(context, token)
    }

    fun onAppCreate(application: Application) {
        firebaseInteractor.initialize(application)
        brazeInteractor.initialize(application)
        setUpBrazeHandlers(application)
        appsFlyerInteractor.initialize(application)
    }

    /**
     * Stops AppsFlyer, Braze and Firebase in that order; Braze's stop takes no context.
     */
    fun onAppStop(context: Context) {
        appsFlyerInteractor.onStop(context)
        brazeInteractor.onStop()
        firebaseInteractor.onStop(context)
    }
}
