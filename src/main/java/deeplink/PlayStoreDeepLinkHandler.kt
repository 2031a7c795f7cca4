/*
 * Consumes any link whose host is play.google.com. It tracks the link when tracking is enabled,
 * then finishes navigation without emitting anything. Other links go to handleFallback.
 */
package deeplink

import navigation.DeepLinkContext
import android.net.Uri
import com.teldevo.shared.common.model.DeepLinkData
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.subjects.Subject
import tracking.Tracker

internal class PlayStoreDeepLinkHandler(tracker: Tracker) : DeepLinkHandler(tracker) {

    override suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        super.handle(context, uri, data, navigator)

        if (uri.host == "play.google.com") {
            if (isTrackingEnabled()) {
                tracker.forScreen(TrackingScreen.DEEPLINK_RESOLVE)
                    .event("deeplink_invocation", "deeplink_playstore", uri.toString())
                    .track()
            }
            finish(navigator)
        } else {
            handleFallback(context, uri, data, navigator)
        }
    }
}
