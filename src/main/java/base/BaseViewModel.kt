package base

import android.content.Context
import android.os.Bundle
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lifecycle.LifecycleEvent
import lifecycle.LifecycleTransformer
import lifecycle.bindUntil
import tracking.EventTracker
import tracking.TrackedScreen
import tracking.Tracker

/**
 * Base of the view models that an activity or fragment creates and drives through its lifecycle.
 * The screen it tracks comes from its @TrackedScreen mark; the screen view is sent on each resume.
 * Navigation and other one-off events for the view go out through viewEvents().
 */
abstract class BaseViewModel @JvmOverloads constructor(
    protected open val context: Context?,
    protected val tracker: Tracker,
) : LifecycleViewModel {

    constructor(tracker: Tracker) : this(null, tracker)

    private val lifecycleEvents = BehaviorSubject.create<LifecycleEvent>()
    private val viewEvents = PublishSubject.create<Any>()

    override fun lifecycle(): Observable<LifecycleEvent> = lifecycleEvents

    /** Ends the stream when the view model is destroyed. */
    fun <T> bindToLifecycle(): LifecycleTransformer<T> = bindUntil(lifecycleEvents, LifecycleEvent.DESTROY)

    fun <T> bindUntilEvent(): LifecycleTransformer<T> = bindToLifecycle()

    fun <T> bindUntilEvent(event: LifecycleEvent): LifecycleTransformer<T> = bindUntil(lifecycleEvents, event)

    /** The events the view acts on: routes to open, dialogs, closing. */
    fun viewEvents(): Observable<Any> = viewEvents

    fun sendEvent(event: Any) {
        viewEvents.onNext(event)
    }

    fun navigate(route: Any) = sendEvent(route)

    fun postEvent(event: Any) = sendEvent(event)

    fun openRoute(route: Any) = sendEvent(route)

    open fun getTrackingScreen(): TrackingScreen =
        javaClass.getAnnotation(TrackedScreen::class.java)?.value ?: TrackingScreen.UNKNOWN

    /** The screen this view model tracks. */
    val screenName: TrackingScreen get() = getTrackingScreen()

    fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    /** Tells the view that the whole state changed: the view model itself as a view event. */
    fun notifyChange() = sendEvent(this)

    /** The tracker. */
    fun tracking(): Tracker = tracker

    /** The tracker, with its structured events on this view model's screen. */
    fun getTracking(): Tracker = object : Tracker by tracker {
        override fun events(): EventTracker = tracker.forScreen(getTrackingScreen())
    }

    open fun trackScreen(screen: TrackingScreen) {
        tracker.screenView(screen).send()
    }

    open fun trackScreenView() {
        trackScreen(getTrackingScreen())
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        lifecycleEvents.onNext(LifecycleEvent.CREATE)
    }

    open fun onStart() {
        lifecycleEvents.onNext(LifecycleEvent.START)
    }

    open fun onResume() {
        lifecycleEvents.onNext(LifecycleEvent.RESUME)
        trackScreenView()
    }

    open fun onPause() {
        lifecycleEvents.onNext(LifecycleEvent.PAUSE)
    }

    open fun onStop() {
        lifecycleEvents.onNext(LifecycleEvent.STOP)
    }

    open fun onDestroy() {
        lifecycleEvents.onNext(LifecycleEvent.DESTROY)
    }

    open fun onSaveInstanceState(state: Bundle) {}

    /** True when the view model handled back itself; the screen then stays. */
    open fun onBackPressed(): Boolean = false

    open fun onNavigateUp(): Boolean = onBackPressed()
}
