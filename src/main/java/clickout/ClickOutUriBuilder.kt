package clickout

import android.net.Uri
import appsettings.EnvironmentSettings

/**
 * The link of a clickout to a provider: the offer's deep link (a path is taken on the backend's
 * base URL), tagged with the app's clickout reference and the provider's name when there is one.
 */
class ClickOutUriBuilder(
    private val environmentSettings: EnvironmentSettings,
    private val clickOutReference: String,
    private val deepLink: String,
    private val providerName: String,
) {
    fun build(): Uri {
        val link = Uri.parse(deepLink)
        val absolute = if (link.isAbsolute) link else Uri.parse(environmentSettings.baseUrl.trimEnd('/') + "/" + deepLink.trimStart('/'))
        return absolute.buildUpon()
            .appendQueryParameter("ref", clickOutReference)
            .apply { if (providerName.isNotEmpty()) appendQueryParameter("provider", providerName) }
            .build()
    }
}
