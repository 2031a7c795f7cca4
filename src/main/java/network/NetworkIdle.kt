package network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs [onIdle] once, as soon as the listener reports the network; [onStateChange] tells false
 * while waiting and true once it has run. With [ignoreErrors] a failing listener still lets
 * [onIdle] run; otherwise its error ends the wait in [scope].
 */
fun NetworkStateListener.idle(
    scope: CoroutineScope,
    onStateChange: (Boolean) -> Unit,
    ignoreErrors: Boolean = false,
    onIdle: () -> Unit,
) {
    onStateChange(false)
    scope.launch {
        try {
            suspendCancellableCoroutine { waiting -> observeNetworkState { if (waiting.isActive) waiting.resume(Unit) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!ignoreErrors) throw e
        }
        onStateChange(true)
        onIdle()
    }
}
