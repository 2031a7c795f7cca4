package app.conversation

import app.checkout.state.EnvironmentSetup
import app.checkout.state.SessionEnvironmentProvider
import app.search.web.EnvironmentInputProvider
import app.session.KtorSessionClient

/** The loaded environment with a session client on its backend, as the chat services take it. */
fun EnvironmentSetup.sessionEnvironment(): SessionEnvironmentProvider =
    SessionEnvironmentProvider(KtorSessionClient(EnvironmentInputProvider(this), httpEngine), this)
