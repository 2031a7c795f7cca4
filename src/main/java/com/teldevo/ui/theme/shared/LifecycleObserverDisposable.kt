/*
 * Serves as a Compose DisposableEffect result that unregisters the given lifecycle observer when
 * the effect is disposed.
 */
package com.teldevo.ui.theme.shared

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this call the lifecycle keeps holding and notifying the observer after the
        // effect is gone.
        lifecycle.removeObserver(observer)
    }
}
