package fortune

import app.model.UrlString
import java.net.URI

/** Tells the links of the Fortune campaign ("https://<host>/fortune...") from all others. */
object FortuneUrlMatcher {
    private const val PATH = "fortune"

    fun matches(url: UrlString): Boolean =
        runCatching { URI(url.value).path.orEmpty().split('/').contains(PATH) }.getOrDefault(false)
}
