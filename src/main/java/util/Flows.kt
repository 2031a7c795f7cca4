package util

import androidx.lifecycle.LiveData
import extensions.asReadOnlyFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import extensions.toLiveData as readOnlyLiveData

/**
 * Delegates to extensions.asReadOnlyFlow and types the result as StateFlow.
 */
fun <T> MutableStateFlow<T>.asReadOnly(): StateFlow<T> = asReadOnlyFlow()

/**
 * Calls extensions.toLiveData, which is imported under another name so that this function does not
 * call itself.
 */
fun <T> LiveData<T>.toLiveData(): LiveData<T> = readOnlyLiveData()
