package deeplink

import android.net.Uri
import com.teldevo.shared.common.model.DeepLinkData
import io.reactivex.subjects.Subject
import navigation.DeepLinkContext
import tracking.Tracker

/**
 * One link in the deep-link chain. A handler either consumes the link (it emits the routes to open
 * on the navigator, then finishes) or hands it, possibly rewritten, to the next handler. The last
 * handler's fallback finishes the chain, so a link no handler takes just opens the app.
 */
abstract class DeepLinkHandler(protected val tracker: Tracker) {

    private var next: DeepLinkHandler? = null
    private var trackingEnabled = true

    /** Links this handler in front of [handler] and returns [handler], to chain the next one. */
    fun then(handler: DeepLinkHandler): DeepLinkHandler {
        next = handler
        return handler
    }

    open suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        trackingEnabled = context.isTrackingEnabled
    }

    protected fun isTrackingEnabled(): Boolean = trackingEnabled

    protected suspend fun handleFallback(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        val handler = next
        if (handler == null) {
            finish(navigator)
        } else {
            handler.handle(context, uri, data, navigator)
        }
    }

    /** Ends the handling of the link: nothing more is emitted on the navigator. */
    protected fun finish(navigator: Subject<Any>) {
        navigator.onComplete()
    }
}
