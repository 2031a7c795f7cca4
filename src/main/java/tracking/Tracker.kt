package tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import performancetracking.PerformanceTracker

/**
 * The program's tracker (app.tracking.AppTracker). Each builder is bound to the tracker's chain
 * of providers; the other forms below are built on them.
 */
interface Tracker {
    fun setUserId(userId: String)

    fun structured(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun generic(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun detailsOpen(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun error(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun conversion(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun push(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun search(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun createEvent(event: EventName, screen: TrackingScreen): TrackingEvent.TrackingEventBuilder

    fun performanceTracker(): PerformanceTracker.PerformanceTrackerBuilder

    fun performanceStart(): TrackingEvent.TrackingEventBuilder

    fun performanceStop(): TrackingEvent.TrackingEventBuilder

    fun addProvider(trackingProvider: Tracker2)

    /** A screen view of the given screen; sending it gives the screen a new screen id. */
    fun screenView(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder =
        createEvent(EventName.SCREEN_VIEW, screen).withEventType(EventType.PAGE_VIEW)

    /** A named event (screen view, impression, ...) on the given screen. */
    fun screenEvent(name: EventName, screen: TrackingScreen): TrackingEvent.TrackingEventBuilder = event(name, screen)

    /** Structured events for one screen. */
    fun forScreen(screen: TrackingScreen): EventTracker = EventTracker(this, screen)

    fun screenInteraction(screen: TrackingScreen): EventTracker = forScreen(screen)

    fun onScreen(screen: TrackingScreen): EventTracker = forScreen(screen)

    /** Structured events that belong to no screen. */
    fun interaction(): EventTracker = events()

    fun withoutScreen(): EventTracker = events()

    fun customEvent(): EventTracker = events()

    /** A named event (screen view, impression, ...) on the given screen. */
    fun event(name: EventName, screen: TrackingScreen): TrackingEvent.TrackingEventBuilder =
        forScreen(screen).event(name, screen)

    fun forEvent(name: EventName, screen: TrackingScreen): TrackingEvent.TrackingEventBuilder = event(name, screen)

    /** The opening of an offer's details. */
    fun offerOpen(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder = detailsOpen(screen)

    /** Structured events with no screen of their own until one is chosen with screen(...). */
    fun events(): EventTracker = EventTracker(this, TrackingScreen.UNKNOWN)

    /** User attributes, sent together on commit(). */
    fun userAttributes(): UserAttributes =
        UserAttributes(createEvent(EventName.GENERIC_EVENT, TrackingScreen.NOT_AVAILABLE).getTracker())

    /** One event as it went to the providers. */
    data class Event(val event: EventName, val screen: TrackingScreen, val params: TrackingEvent)
}
