package mvi

import com.teldevo.shared.common.tracking.TrackingScreen
import viewmodel.screenTracker

/** The event-driven view model and its parts under the names the map and filter screens use. */
typealias BaseViewModel = viewmodel.BaseViewModel

typealias NavigationEvent = viewmodel.NavigationEvent

typealias ViewEvent = viewmodel.ViewEvent

typealias MviAction = viewmodel.ViewEvent

typealias CommonAction = viewmodel.CommonAction

/** The tracking of the given screen, sent through this view model's tracker. */
fun BaseViewModel.screen(screen: TrackingScreen): NavigationEvent = screenTracker(screen)
