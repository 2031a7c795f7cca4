// Stands in for kotlinx-coroutines' state-flow operators under the renamed package `statehelpers`.
package statehelpers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update as updateFlow
import kotlinx.coroutines.flow.asStateFlow as readOnlyStateFlow

/** asStateFlow(). */
fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = readOnlyStateFlow()

/** update { }. */
inline fun <T> MutableStateFlow<T>.update(function: (T) -> T) = updateFlow(function)
