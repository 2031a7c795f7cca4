/*
 * Accepts only links that have the app's configured scheme, host "location" and an "optin" path
 * segment. For these it emits a LocationOptInAction, built from the activity action handler and
 * the Braze location request action, and finishes navigation. All other links go to
 * handleFallback.
 */
package deeplink

import braze.RequestBrazeLocationActivityAction
import navigation.DeepLinkContext
import core.LocalConfig
import location.LocationOptInAction
import android.net.Uri
import com.teldevo.shared.common.model.DeepLinkData
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.subjects.Subject
import activityaction.ActivityActionHandler
import tracking.Tracker

internal class LocationOptInDeepLinkHandler(
    private val localConfig: LocalConfig,
    private val activityActionHandler: ActivityActionHandler,
    private val requestBrazeLocationActivityAction: RequestBrazeLocationActivityAction,
    tracker: Tracker,
) : DeepLinkHandler(tracker) {

    override suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        super.handle(context, uri, data, navigator)

        if (uri.scheme == localConfig.scheme && uri.host == "location" && uri.pathSegments.contains("optin")) {
            if (isTrackingEnabled()) {
                tracker.forScreen(TrackingScreen.DEEPLINK_RESOLVE)
                    .event("deeplink_invocation", "deeplink_location_optin", uri.toString())
                    .track()
            }
            // The action object itself, not a route, is emitted on navigator for downstream
            // handling.
            navigator.onNext(
                LocationOptInAction(
                    activityActionHandler,
                    requestBrazeLocationActivityAction
                )
            )
            finish(navigator)
        } else {
            handleFallback(context, uri, data, navigator)
        }
    }
}
