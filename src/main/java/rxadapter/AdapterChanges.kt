/*
 * Turns a RecyclerView adapter into an RxJava stream that emits the adapter itself once on
 * subscription and again after each data change. The adapter's data observer is removed when the
 * subscription is disposed.
 */
package rxadapter

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** A stream of an adapter's content changes. */
object AdapterChanges {
    @JvmStatic
    fun <T : RecyclerView.Adapter<*>> of(adapter: T): InitialValueObservable<T> = AdapterChangeObservable(adapter)
}

/** A stream that emits its current value on subscription; skipInitial leaves that first value out. */
abstract class InitialValueObservable<T : Any> : Observable<T>() {
    protected abstract val initialValue: T

    protected abstract fun subscribeListener(observer: Observer<in T>)

    /**
     * The listener is set up first, so onSubscribe reaches the observer before the initial onNext.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue)
    }

    /**
     * Subscribers to this stream get only later changes.
     */
    fun skipInitial(): Observable<T> = object : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) = subscribeListener(observer)
    }
}

private class AdapterChangeObservable<T : RecyclerView.Adapter<*>>(private val adapter: T) : InitialValueObservable<T>() {
    override val initialValue: T get() = adapter

    override fun subscribeListener(observer: Observer<in T>) {
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Every callback emits the whole adapter, whatever range it reports.
            override fun onChanged() = observer.onNext(adapter)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        }
        // MainThreadDisposable runs onDispose on the main thread, so the observer is unregistered
        // there.
        val disposable = object : MainThreadDisposable() {
            override fun onDispose() = adapter.unregisterAdapterDataObserver(dataObserver)
        }
        // The disposable is handed out before registering, because RxJava requires onSubscribe
        // before any onNext.
        observer.onSubscribe(disposable)
        adapter.registerAdapterDataObserver(dataObserver)
    }
}
