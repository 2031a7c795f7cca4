package af

import androidx.lifecycle.LiveData
import observables.ReadOnlyLiveData

/** The latest result of an action, each one delivered once to the view. */
class ResultHolder<T> {
    private val event = SingleLiveEvent<T>()

    fun setValue(value: T) {
        event.setValue(value)
    }

    fun liveData(): LiveData<T> = ReadOnlyLiveData(event)
}
