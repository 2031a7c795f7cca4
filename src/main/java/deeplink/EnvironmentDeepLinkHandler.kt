/*
 * Rewrites links that use the app's own configured scheme so they point at the current
 * environment's base URL. Every link, rewritten or not, is then passed to handleFallback. The
 * handler never consumes a link itself.
 */
package deeplink

import navigation.DeepLinkContext
import core.LocalConfig
import environment.EnvironmentSettings
import android.net.Uri
import com.teldevo.shared.common.model.DeepLinkData
import io.reactivex.subjects.Subject
import tracking.Tracker

internal class EnvironmentDeepLinkHandler(
    tracker: Tracker,
    private val localConfig: LocalConfig,
    private val environmentSettings: EnvironmentSettings,
) : DeepLinkHandler(tracker) {

    override suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        super.handle(context, uri, data, navigator)
        val normalizedUri = uri.normalizeScheme()
        // Compares the scheme as written in the incoming uri, before normalizeScheme lowercased
        // it, while the rewrite works on the normalized copy.
        val modifiedUri = if (uri.scheme == localConfig.scheme) {
            normalizedUri.replaceBaseUrl()
        } else {
            normalizedUri
        }
        handleFallback(context, modifiedUri, data, navigator)
    }

    // Swaps the "<scheme>://" prefix of the link for the environment's base URL.
    private fun Uri.replaceBaseUrl(): Uri {
        return Uri.parse(
            toString().replace(
                oldValue = "$scheme://",
                newValue = environmentSettings.getBaseUrl(),
                ignoreCase = false,
            ),
        )
    }
}
