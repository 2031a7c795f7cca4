package extensions

import androidx.lifecycle.LiveData
import observables.ReadOnlyLiveData

/** A read-only view of this LiveData. */
fun <T> LiveData<T>.toLiveData(): LiveData<T> = ReadOnlyLiveData(this)

/** Runs the block with this value unless it is null. */
inline fun <T : Any, R> T?.ifNotNull(block: (T) -> R): R? = this?.let(block)
