/*
 * Handles links that FortuneUrlMatcher accepts. When the FORTUNE remote flag is on, it tracks the
 * link and opens Fortune. Signed-out users are first shown a sign-in sheet, and opening Fortune is
 * deferred until after login. Every matching link finishes navigation, even with the flag off, so
 * it never reaches the fallback. Non-matching links go to handleFallback.
 */
package deeplink

import navigation.DeepLinkContext
import core.UserSession
import features.FeatureFlags
import login.AfterLoginLauncher
import fortune.FortuneUrlMatcher
import remoteconfig.RemoteConfig
import remoteconfig.isEnabled
import resources.R_strings
import android.net.Uri
import app.model.UrlString
import com.teldevo.shared.common.model.DeepLinkData
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.subjects.Subject
import activityaction.ActivityActionHandler
import routing.OpenFortuneRouteFactory
import routing.SignInBottomSheetDialogRouteFactory
import tracking.Tracker

internal class FortuneDeepLinkHandler(
    tracker: Tracker,
    private val userSession: UserSession,
    private val openFortuneRouteFactory: OpenFortuneRouteFactory,
    private val remoteConfig: RemoteConfig,
    private val afterLoginLauncherSingleton: AfterLoginLauncher,
    private val activityActionHandler: ActivityActionHandler,
    private val signInBottomSheetDialogRouteFactory: SignInBottomSheetDialogRouteFactory,
) : DeepLinkHandler(tracker) {

    override suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        super.handle(context, uri, data, navigator)

        val urlString = UrlString(uri.toString())
        if (FortuneUrlMatcher.matches(urlString)) {
            // With the flag off nothing is tracked or emitted, yet the link is still finished
            // below and so consumed silently.
            if (remoteConfig.isEnabled(FeatureFlags.FORTUNE)) {
                if (isTrackingEnabled()) {
                    tracker.forScreen(TrackingScreen.DEEPLINK_RESOLVE)
                        .event("deeplink_invocation", "deeplink_fortune", uri.toString())
                        .track()
                }
                if (userSession.isLoggedIn.not()) {
                    // The sign-in sheet is emitted right away, titled with the Fortune sign-in
                    // string. The deferred Fortune launch is registered immediately after it.
                    navigator.onNext(
                        signInBottomSheetDialogRouteFactory.route(
                            SignInBottomSheetDialogRouteFactory.SignInBottomSheetArgs(R_strings.app_fortune_sign_in_title)
                        )
                    )
                    // Opens Fortune once the user has signed in.
                    afterLoginLauncherSingleton.launch(FortuneDeepLinkHandler::class.java.name) {
                        // The deferred block opens the route directly on an activity supplied by
                        // activityActionHandler rather than emitting it to navigator.
                        activityActionHandler.withActivity {
                            openFortuneRouteFactory.route(Unit).open(this)
                        }
                    }
                } else {
                    // Signed-in users get the Fortune route emitted straight to navigator, with no
                    // login step.
                    navigator.onNext(openFortuneRouteFactory.route(Unit))
                }
            }
            finish(navigator)
        } else {
            handleFallback(context, uri, data, navigator)
        }
    }
}
