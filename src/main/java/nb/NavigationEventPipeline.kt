package nb

import com.teldevo.shared.common.tracking.TrackingScreen
import viewmodel.BaseViewModel
import viewmodel.NavigationEvent

/** The screen a view model tracks, under the name the checkout steps use. */
typealias NavigationEventPipeline = NavigationEvent

fun createNavigationEventPipeline(viewModel: BaseViewModel, screen: TrackingScreen): NavigationEventPipeline =
    NavigationEvent(screen, null, viewModel::provideTracker)
