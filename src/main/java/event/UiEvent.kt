package event

/** An event a screen's views report to its view model. */
typealias UiEvent = viewmodel.ViewEvent
