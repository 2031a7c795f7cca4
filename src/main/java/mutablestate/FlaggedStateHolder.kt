package mutablestate

import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's state: a state flow that starts at [initial] and that the view model updates. */
class FlaggedStateHolder<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)
