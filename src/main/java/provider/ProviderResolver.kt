package provider

import app.model.UrlString
import java.net.URI

/** The partners whose links bring an external voucher; key is the path segment naming them. */
enum class ProviderType(val key: String) {
    KOMOOT("komoot"),
}

object ProviderResolver {
    /**
     * The partner a link names in its path (e.g. "https://<host>/komoot?code=..."), or null.
     * Throws URISyntaxException for a string that is no URL.
     */
    fun resolve(url: UrlString): ProviderType? {
        val segments = URI(url.value).path.orEmpty().split('/')
        return ProviderType.entries.firstOrNull { it.key in segments }
    }
}
