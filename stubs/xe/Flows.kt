// Stands in for kotlinx-coroutines' state-flow operators and androidx.lifecycle's read-only LiveData
// view under the renamed package `xe`; each hands on to the library.
package xe

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update as updateFlow
import kotlinx.coroutines.flow.asStateFlow as readOnlyStateFlow

/** asStateFlow(). */
fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = readOnlyStateFlow()

fun <T> MutableStateFlow<T>.asReadOnly(): StateFlow<T> = readOnlyStateFlow()

fun <T> MutableStateFlow<T>.asReadOnlyFlow(): StateFlow<T> = readOnlyStateFlow()

fun <T> MutableStateFlow<T>.asReadOnlyStateFlow(): StateFlow<T> = readOnlyStateFlow()

fun <T> MutableStateFlow<T>.readOnly(): StateFlow<T> = readOnlyStateFlow()

fun <T> MutableStateFlow<T>.stateFlow(): StateFlow<T> = readOnlyStateFlow()

/** update { }. */
inline fun <T> MutableStateFlow<T>.update(function: (T) -> T) = updateFlow(function)

/** catch { }. */
fun <T> Flow<T>.catchAndHandle(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = catch(action)

/** The LiveData, as read-only. */
fun <T> LiveData<T>.liveData(): LiveData<T> = this

fun <T> LiveData<T>.asReadOnlyLiveData(): LiveData<T> = this
