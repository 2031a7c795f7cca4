package statestore

import kotlinx.coroutines.flow.MutableStateFlow

/** A view model's state holder: a state flow starting at [initial]. */
@Suppress("FunctionName")
fun <T> MutableStateStore(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
