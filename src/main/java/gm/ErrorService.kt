package gm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Runs the step that failed again. */
fun interface RetryListener {
    fun retry()
}

/** A screen's failure, shown until the user retries it. */
class ErrorService {
    private val _error = MutableStateFlow<Pair<Throwable, RetryListener>?>(null)

    /** The failure shown and how to retry it; null when there is none. */
    val error: StateFlow<Pair<Throwable, RetryListener>?> = _error.asStateFlow()

    fun handle(error: Throwable, listener: RetryListener) {
        _error.value = error to listener
    }

    /** Clears the failure and retries its step. */
    fun retry() {
        _error.value?.second?.also { _error.value = null }?.retry()
    }
}
