package tracking

/** The screen mark under the names the view models use. */
typealias TrackScreen = TrackedScreen

typealias TrackingScreenNavigation = TrackedScreen
