// Stands in for kotlinx-coroutines' asStateFlow() under the renamed package `flowext`.
package flowext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** asStateFlow(). */
fun <T> MutableStateFlow<T>.toReadOnly(): StateFlow<T> = asStateFlow()
