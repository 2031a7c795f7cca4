package base

import com.teldevo.shared.common.tracking.TrackingScreen
import viewmodel.BaseViewModel
import viewmodel.NavigationEvent

/** The tracking of the given screen, sent through this view model's tracker. */
fun BaseViewModel.createTrackingContext(screen: TrackingScreen): NavigationEvent = NavigationEvent(screen, null, this::provideTracker)
