package brazemessaging

import actions.ActivityActionHandler
import android.net.Uri
import com.teldevo.shared.common.tracking.TrackingScreen
import deeplink.DeepLinkDataResolver
import deeplink.DeepLinkRouter
import deeplink.MarketSwitchHandler
import tracking.Tracker

/** Tracks the in-app messages the messaging SDK shows and the ones the user taps. */
class BrazeInAppMessageEventTracker(private val tracker: Tracker) {
    fun trackShown(messageId: String?) = track("view", messageId)

    fun trackClicked(messageId: String?) = track("click", messageId)

    private fun track(action: String, messageId: String?) {
        tracker.forScreen(TrackingScreen.NOT_AVAILABLE).event("in_app_message", action, messageId).send()
    }
}

/**
 * Opens the links of the messaging SDK's messages through the app's deep-link router, on the
 * activity the user sees, after switching the market a link names.
 */
class BrazeDeeplinkHandlerImpl(
    private val deepLinkRouter: DeepLinkRouter,
    private val activityActionHandler: ActivityActionHandler,
    private val marketSwitchHandler: MarketSwitchHandler,
    private val deepLinkDataResolver: DeepLinkDataResolver,
) {
    fun openLink(uri: Uri) {
        marketSwitchHandler.handle(uri)
        val data = deepLinkDataResolver.resolve(uri.toString(), REFERRER)
        activityActionHandler.withActivity { deepLinkRouter.route(this, data) }
    }

    companion object {
        const val REFERRER = "braze"
    }
}

/** The app's listener for in-app messages: each shown one is tracked, a tapped one tracked and its link opened. */
class BrazeInAppMessageListener(
    deepLinkRouter: DeepLinkRouter,
    marketSwitchHandler: MarketSwitchHandler,
    activityActionHandler: ActivityActionHandler,
    private val eventTracker: BrazeInAppMessageEventTracker,
    deepLinkDataResolver: DeepLinkDataResolver,
) {
    private val links = BrazeDeeplinkHandlerImpl(deepLinkRouter, activityActionHandler, marketSwitchHandler, deepLinkDataResolver)

    fun onMessageShown(messageId: String?) = eventTracker.trackShown(messageId)

    fun onMessageClicked(messageId: String?, uri: Uri?) {
        eventTracker.trackClicked(messageId)
        uri?.let(links::openLink)
    }
}
