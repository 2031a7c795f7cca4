package app.checkout.state

import app.model.Client
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import java.util.concurrent.ConcurrentHashMap

private val cookieStorages = ConcurrentHashMap<String, CookiesStorage>()

/** The cookies kept for this client while the app runs, one store per client name. */
internal val Client.cookieStorage: CookiesStorage
    get() = cookieStorages.getOrPut(name) { AcceptAllCookiesStorage() }
