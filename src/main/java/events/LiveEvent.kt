package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value for the view to show once, such as a message; set it from the main thread. An observer
 * that comes later, such as the screen's after it is recreated, does not get it again.
 */
open class LiveEvent<T> : MutableLiveData<T>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
