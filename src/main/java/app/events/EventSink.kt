package app.events

import app.weltera.WelteRa
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Hands each new state of a support conversation on to whoever shows it. */
internal interface EventSink {
    val conversation: StateFlow<WelteRa?>

    fun publish(welteRa: WelteRa)
}

internal class DefaultEventSink : EventSink {
    private val state = MutableStateFlow<WelteRa?>(null)

    override val conversation: StateFlow<WelteRa?> = state.asStateFlow()

    override fun publish(welteRa: WelteRa) {
        state.value = welteRa
    }
}
