package poweruser

import session.UserSession

/** The signed-in user as the backend knows them: their e-mail is their id. */
class PowerUser(private val session: UserSession) {
    val isLoggedIn: Boolean get() = session.isLoggedIn

    val id: String? get() = session.email
}
