/*
 * Pairs a Tracker with one TrackingScreen so callers can start structured events without naming
 * the screen each time. Most methods funnel into event(category, action, label, value), which asks
 * the tracker for a structured builder and sets the four fields. Null fields are dropped because
 * withParameter skips nulls. The caller still has to send() the returned builder. An instance
 * never changes; switching screens makes a new EventTracker over the same tracker.
 */
package tracking

import com.teldevo.shared.common.tracking.TrackingScreen

/**
 * Structured events (category, action, label, value) for one screen, sent through a Tracker.
 */
class EventTracker(private val tracker: Tracker, private val screen: TrackingScreen) {

    /**
     * The screen events are built for; it is TrackingScreen.UNKNOWN when the instance comes from
     * Tracker.events().
     */
    fun screen(): TrackingScreen = screen

    /** The same tracker for another screen. */
    fun screen(screen: TrackingScreen): EventTracker = EventTracker(tracker, screen)

    /**
     * Alias of screen(screen); it leaves this instance as it was.
     */
    fun forScreen(screen: TrackingScreen): EventTracker = screen(screen)

    /**
     * Returns this same instance, not a copy.
     */
    fun currentScreen(): EventTracker = this

    /**
     * Generates Java overloads for the defaulted label and value. For example, event("a", "b")
     * carries only category and action, because null fields are left out.
     */
    @JvmOverloads
    fun event(
        category: String,
        action: String,
        label: String? = null,
        value: Any? = null,
    ): TrackingEvent.TrackingEventBuilder =
        tracker.structured(screen)
            .withParameter(EventParameter.CATEGORY, category)
            .withParameter(EventParameter.ACTION, action)
            .withParameter(EventParameter.LABEL, label)
            .withParameter(EventParameter.VALUE, value)

    /**
     * Same as event with no value.
     */
    fun labeledEvent(category: String, action: String, label: String?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /** A structured event on the given screen, its fields set with withEvent(...). */
    fun event(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder = tracker.structured(screen)

    /**
     * Leaves the label absent rather than empty.
     */
    fun eventWithValue(category: String, action: String, value: Any?): TrackingEvent.TrackingEventBuilder =
        event(category, action, null, value)

    /**
     * Same as the four-argument event.
     */
    fun eventWithValue(category: String, action: String, label: String?, value: Any?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label, value)

    /**
     * Gives the same result as labeledEvent.
     */
    fun eventWithLabel(category: String, action: String, label: String?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /** A structured event with one property, e.g. the filter value that was switched. */
    fun trackWithProperty(category: String, action: String, label: String?, property: Any?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label).withParameter(EventParameter.PROPERTY, property)

    /**
     * Behaves like event with a null value; the label defaults to null.
     */
    fun track(category: String, action: String, label: String? = null): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /**
     * Sets only category and action.
     */
    fun action(category: String, action: String): TrackingEvent.TrackingEventBuilder = event(category, action)

    /**
     * Alias of event(category, action, label).
     */
    fun labeledAction(category: String, action: String, label: String?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /**
     * Alias of event(category, action, label).
     */
    fun detailedAction(category: String, action: String, label: String?): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /**
     * Alias of event(category, action, label); the label is optional.
     */
    fun buildEvent(category: String, action: String, label: String? = null): TrackingEvent.TrackingEventBuilder =
        event(category, action, label)

    /**
     * Sets only category and action.
     */
    fun withAction(eventCategory: String, eventAction: String): TrackingEvent.TrackingEventBuilder =
        event(eventCategory, eventAction)

    /**
     * Alias of event(category, action, label).
     */
    fun withLabel(eventCategory: String, eventAction: String, eventLabel: String?): TrackingEvent.TrackingEventBuilder =
        event(eventCategory, eventAction, eventLabel)

    /**
     * Uses the enum's fixed pair, so CLICK_RATE_US sends category "profile" and action
     * "click_rate_us".
     */
    fun action(action: TrackingAction): TrackingEvent.TrackingEventBuilder =
        event(action.category, action.action)

    /** A named event such as a screen view or an impression on the given screen. */
    fun event(name: EventName, screen: TrackingScreen): TrackingEvent.TrackingEventBuilder =
        if (name == EventName.SCREEN_VIEW) tracker.screenView(screen) else tracker.createEvent(name, screen)
}
