/*
 * Pairs a session with an environment provider, delegating environment state to that provider and
 * exposing the session.
 */
package app.checkout.state

import app.account.Session

class SessionEnvironmentProvider(
    @get:JvmName("sessionClient") val session: Session,
    val environmentProvider: EnvironmentProvider,
) : EnvironmentProvider {
    override fun getState(): Environment = environmentProvider.getState()

    fun getSession(): Session = session
}
