// Stands in for kotlinx-coroutines-reactive's Publisher.asFlow() under the renamed package `reactive`.
package reactive

import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher
import kotlinx.coroutines.reactive.asFlow as publisherAsFlow
import kotlinx.coroutines.rx2.asFlow as observableAsFlow

/** asFlow(). */
fun <T : Any> Publisher<T>.asFlow(): Flow<T> = publisherAsFlow()

/** An Rx2 observable's asFlow() (kotlinx-coroutines-rx2). */
fun <T : Any> io.reactivex.ObservableSource<T>.asFlow(): Flow<T> = observableAsFlow()
