/*
 * Builds the handler chain once at construction and runs it for each link in the activity's
 * lifecycle scope. Each route call creates a fresh PublishSubject as the navigator. Every value
 * emitted on it is cast to Route and opened on the activity. The subscription ends when handle
 * returns or throws, or when the coroutine is cancelled. create fixes the order in which the app's
 * handlers see a link.
 */
package deeplink

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import braze.RequestBrazeLocationActivityAction
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.DeepLinkData
import core.LocalConfig
import core.UserSession
import environment.EnvironmentSettings
import externalvoucher.ExternalVoucherFacadeHandler
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import login.AfterLoginLauncher
import navigation.DeepLinkContext
import persistence.DatabaseFactory
import persistence.DatabaseHolder
import route.Route
import routing.OpenFortuneRouteFactory
import routing.SignInBottomSheetDialogRouteFactory
import tracking.Tracker

/**
 * Dispatches the links the app is opened with: runs each through the chain of handlers and opens
 * on the activity every route they emit.
 */
class DeepLinkRouter(handlers: List<DeepLinkHandler>) {

    /**
     * Only the first handler is called directly; each later one is reached through handleFallback.
     * An empty list gives null, and then route does nothing.
     */
    private val first: DeepLinkHandler? = handlers.firstOrNull()

    init {
        // reduceOrNull walks neighbours, and then returns its argument, so for [A, B, C] it links
        // A to B and then B to C. A single handler links nothing, and its fallback finishes at
        // once.
        handlers.reduceOrNull { handler, next -> handler.then(next) }
    }

    fun route(activity: FragmentActivity, data: DeepLinkData, context: DeepLinkContext = DeepLinkContext()) {
        val handler = first ?: return
        // A fresh subject for each link, so routes from one link never reach another link's
        // subscriber.
        val navigator = PublishSubject.create<Any>()
        activity.lifecycleScope.launch {
            // Subscribes before handle runs, because a PublishSubject drops values emitted while
            // it has no subscriber.
            val routes = navigator.subscribe { (it as Route).open(activity) }
            try {
                handler.handle(context, data.toUri(), data, navigator)
            } finally {
                // Disposed in finally, so the subscription also ends if a handler throws or the
                // lifecycle scope is cancelled.
                routes.dispose()
            }
        }
    }

    /** Dispatches the link of an intent, if it has one. */
    fun route(activity: FragmentActivity, intent: Intent) {
        // The parcelable extra wins over the intent's data URI; a bare URI is wrapped as
        // DeepLinkData, and with neither present nothing is routed.
        val data = intent.getParcelableExtra<DeepLinkData>(EXTRA_DEEPLINK_DATA)
            ?: intent.data?.let { DeepLinkData(it.toString()) }
            ?: return
        route(activity, data)
    }

    companion object {
        const val EXTRA_DEEPLINK_DATA = "deeplinkData"

        /** The app's handlers, in the order a link meets them. */
        fun create(
            application: MainApplication,
            tracker: Tracker,
            userSession: UserSession,
            environmentSettings: EnvironmentSettings,
        ): DeepLinkRouter {
            // One LocalConfig and one activity action handler are shared by the handlers that take
            // them.
            val localConfig = LocalConfig()
            val remoteConfig = application.remoteConfig
            val activityActionHandler = application.activityActionHandler
            // Order matters: a handler that consumes a link keeps it from later handlers.
            // LocationOptIn sees every link first, and ExternalVoucher sees only the links that no
            // earlier handler took.
            return DeepLinkRouter(
                listOf(
                    LocationOptInDeepLinkHandler(localConfig, activityActionHandler, RequestBrazeLocationActivityAction(), tracker),
                    PlayStoreDeepLinkHandler(tracker),
                    EnvironmentDeepLinkHandler(tracker, localConfig, environmentSettings),
                    FortuneDeepLinkHandler(
                        tracker,
                        userSession,
                        OpenFortuneRouteFactory(environmentSettings),
                        remoteConfig,
                        AfterLoginLauncher(userSession),
                        activityActionHandler,
                        SignInBottomSheetDialogRouteFactory(),
                    ),
                    ExternalVoucherDeepLinkHandler(
                        tracker,
                        remoteConfig,
                        ExternalVoucherFacadeHandler(DatabaseFactory(DatabaseHolder)),
                    ),
                ),
            )
        }
    }
}
