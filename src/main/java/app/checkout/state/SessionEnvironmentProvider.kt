package app.checkout.state

import app.account.Session

/**
 * Environment state comes from the wrapped provider, and the session is returned exactly as passed
 * in.
 */
class SessionEnvironmentProvider(
    private val session: Session,
    private val environmentProvider: EnvironmentProvider,
) : EnvironmentProvider {
    override fun getState(): Environment = environmentProvider.getState()

    fun getSession(): Session = session
}
