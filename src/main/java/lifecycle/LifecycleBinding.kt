package lifecycle

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Ends a stream when the lifecycle reaches the given event: the upstream is disposed at that
 * moment and completes for its subscriber.
 */
fun <T, E> bindUntil(lifecycle: Observable<E>, event: E): ObservableTransformer<T, T> =
    ObservableTransformer { upstream -> upstream.takeUntil(lifecycle.filter { it == event }) }
