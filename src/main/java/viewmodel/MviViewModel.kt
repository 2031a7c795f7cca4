package viewmodel

import com.teldevo.shared.common.tracking.TrackingScreen

/** The event-driven view model under the name the compose fragments take it by. */
typealias MviViewModel = BaseViewModel

/** The tracking of the given screen, sent through this view model's tracker. */
fun BaseViewModel.screenTracker(screen: TrackingScreen): ScreenTracking = NavigationEvent(screen, null, this::provideTracker)
