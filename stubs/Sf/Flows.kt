// Stands in for kotlinx-coroutines' flow operators under the renamed package `Sf`.
package Sf

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

object h_2 {
    /** debounce(timeoutMillis). */
    @OptIn(FlowPreview::class)
    fun <T> o(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)
}
