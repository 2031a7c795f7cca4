package login

import session.UserSession

/**
 * Runs work that waits for the user to sign in: each action runs once, at the next sign-in. A new
 * action under a key replaces the one still waiting under it.
 */
class AfterLoginLauncher(userSession: UserSession) {

    private val pending = LinkedHashMap<String, () -> Unit>()

    init {
        userSession.observeEvents()
            .skip(1)
            .filter { it == UserSession.Event.SIGN_IN }
            .subscribe { runPending() }
    }

    fun launch(key: String, action: () -> Unit) {
        pending[key] = action
    }

    private fun runPending() {
        val actions = pending.values.toList()
        pending.clear()
        actions.forEach { it() }
    }
}
