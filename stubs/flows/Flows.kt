// Stands in for kotlinx-coroutines' asStateFlow() under the renamed package `flows`.
package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** asStateFlow(). */
fun <T> MutableStateFlow<T>.readOnly(): StateFlow<T> = asStateFlow()
