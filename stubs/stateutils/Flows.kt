// Stands in for kotlinx-coroutines' state-flow operators under the renamed package `stateutils`.
package stateutils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** asStateFlow(). */
fun <T> MutableStateFlow<T>.asReadOnly(): StateFlow<T> = asStateFlow()

/** update { }. */
inline fun <T> MutableStateFlow<T>.updateState(function: (T) -> T) = update(function)
