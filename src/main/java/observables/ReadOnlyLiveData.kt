package observables

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A read-only view of another LiveData: reading and observing go to the source, and nothing can
 * be written through it.
 */
class ReadOnlyLiveData<T>(private val source: LiveData<T>) : LiveData<T>() {
    override fun getValue(): T? = source.value

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = source.observe(owner, observer)

    override fun observeForever(observer: Observer<in T>) = source.observeForever(observer)

    override fun removeObserver(observer: Observer<in T>) = source.removeObserver(observer)

    override fun removeObservers(owner: LifecycleOwner) = source.removeObservers(owner)

    override fun hasObservers(): Boolean = source.hasObservers()

    override fun hasActiveObservers(): Boolean = source.hasActiveObservers()
}
