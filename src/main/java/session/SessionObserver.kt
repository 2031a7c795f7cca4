package session

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import tracking.EventTracker

/**
 * Tracks the user's sign-in, sign-out and e-mail changes on a view model's screen for as long as
 * that view model lives. The state at registration is not tracked, only later changes.
 */
class SessionObserver(private val userSession: UserSession) {

    fun register(viewModel: ViewModel, events: EventTracker) {
        val subscription: Disposable = userSession.observeEvents()
            .skip(1L)
            .subscribe { event -> events.event("session", event.name.lowercase()).send() }
        viewModel.addCloseable { subscription.dispose() }
    }
}
