// Stands in for kotlinx-coroutines-reactive's Publisher.asFlow() under the renamed package `reactive`.
package reactive

import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher
import kotlinx.coroutines.reactive.asFlow as publisherAsFlow

/** asFlow(). */
fun <T : Any> Publisher<T>.asFlow(): Flow<T> = publisherAsFlow()
