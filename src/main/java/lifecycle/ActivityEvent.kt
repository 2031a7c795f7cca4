package lifecycle

/** The activity lifecycle steps under the name the activities use. */
typealias ActivityEvent = LifecycleEvent
