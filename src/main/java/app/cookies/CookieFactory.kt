package app.cookies

import app.model.UrlString
import app.settings.StoredCookies
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Url
import model.SessionCookie

/** The cookies a request to [baseUrl] sends besides the stored ones. */
class CookieSettings(val baseUrl: UrlString, val storedCookies: StoredCookies)

/** Gives the cookies each request sends. */
interface CookieFactory {
    suspend fun create(settings: CookieSettings): List<SessionCookie>
}

/** The cookies [cookieStorage] holds for the base URL, then the stored ones for its host. */
class DefaultCookieFactory(private val cookieStorage: CookiesStorage) : CookieFactory {
    override suspend fun create(settings: CookieSettings): List<SessionCookie> {
        val url = Url(settings.baseUrl.value)
        val kept = cookieStorage.get(url).map {
            SessionCookie(name = it.name, value = it.value, domain = it.domain ?: url.host, path = it.path ?: "/", expires = it.expires?.timestamp)
        }
        val stored = settings.storedCookies.values.map { (name, value) ->
            SessionCookie(name = name, value = value, domain = url.host, path = "/", expires = null)
        }
        return kept + stored
    }
}
