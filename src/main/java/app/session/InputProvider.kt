package app.session

/** Gives the session input for each request: base URL, user agent, token, locale and cookies. */
interface InputProvider {
    suspend fun createInput(): EnvironmentSessionInput
}
