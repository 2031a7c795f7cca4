package tracking

/** Event kinds named by screens; the same constants as EventName. */
typealias TrackingEventType = EventName
