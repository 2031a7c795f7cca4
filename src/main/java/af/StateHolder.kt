package af

import kotlinx.coroutines.flow.MutableStateFlow

/** A view model's state: a state flow that starts with the given value. */
class StateHolder<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)

typealias FlexibleDatesInput<T> = StateHolder<T>

typealias MutableStateHolder<T> = StateHolder<T>
