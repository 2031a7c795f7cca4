package extensions

import androidx.lifecycle.LiveData
import observables.ReadOnlyLiveData

/** Read-only views of writable state holders, for handing state out of a view model. */
object StateFlows {
    fun <T> asReadOnly(source: LiveData<T>): ReadOnlyLiveData<T> = ReadOnlyLiveData(source)

    fun <T> asLiveData(source: LiveData<T>): LiveData<T> = ReadOnlyLiveData(source)
}
