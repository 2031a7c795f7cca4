package extensions

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import observables.ReadOnlyLiveData
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.asStateFlow as readOnlyView
import kotlinx.coroutines.flow.update as updateValue

/** Read-only views of a view model's writable state. */
fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = readOnlyView()

fun <T> MutableStateFlow<T>.asReadOnlyFlow(): StateFlow<T> = readOnlyView()

fun <T> MutableStateFlow<T>.asReadOnlyStateFlow(): StateFlow<T> = readOnlyView()

fun <T> MutableStateFlow<T>.toStateFlow(): StateFlow<T> = readOnlyView()

fun <T> readOnlyStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.readOnlyView()

fun <T> readOnlyLiveData(liveData: LiveData<T>): LiveData<T> = ReadOnlyLiveData(liveData)

/** Replaces the value with the function's result, atomically. */
fun <T> MutableStateFlow<T>.update(function: (T) -> T) = updateValue(function)

/** A flag the server takes as present (1) or absent (null). */
fun optionalFlag(flag: Boolean): Int? = if (flag) 1 else null

/** Whole days from this date to the other; 0 when either is missing. */
infix fun Date?.daysBetween(other: Date?): Int {
    if (this == null || other == null) return 0
    val zone = TimeZone.getDefault()
    val localGap = other.time - time + zone.getOffset(other.time) - zone.getOffset(time)
    return TimeUnit.MILLISECONDS.toDays(localGap).toInt()
}
