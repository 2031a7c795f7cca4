package lifecycle

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.util.concurrent.CancellationException

/**
 * Ends a stream when the lifecycle reaches the given event: the upstream is disposed at that
 * moment. An observable completes for its subscriber; a single or completable, which cannot end
 * without a result, fails with a [CancellationException].
 */
fun <T, E> bindUntil(lifecycle: Observable<E>, event: E): LifecycleTransformer<T> =
    LifecycleTransformer(lifecycle.filter { it == event })

/** Ends the observables, singles and completables it is applied to at the first [end] signal. */
class LifecycleTransformer<T>(private val end: Observable<*>) :
    ObservableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer {

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(end)

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.takeUntil(end.firstOrError().map<Any> { throw CancellationException("The lifecycle ended") })

    override fun apply(upstream: Completable): CompletableSource =
        Completable.ambArray(upstream, end.firstElement().flatMapCompletable { Completable.error(CancellationException("The lifecycle ended")) })
}
