package viewmodel

/** The screen a view model tracks, under the name the search and filter screens use. */
typealias ScreenTracking = NavigationEvent
