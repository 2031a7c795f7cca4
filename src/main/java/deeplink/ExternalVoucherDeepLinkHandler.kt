/*
 * Accepts links that ProviderResolver maps to an external voucher provider. It passes the provider
 * and the full link to ExternalVoucherFacadeHandler and finishes navigation. Resolution that
 * throws, returns null, or yields KOMOOT while that remote flag is off sends the link to the
 * fallback instead. Tracking runs only after a link has been accepted.
 */
package deeplink

import navigation.DeepLinkContext
import provider.ProviderResolver
import provider.ProviderType
import features.FeatureFlags
import remoteconfig.RemoteConfig
import remoteconfig.isEnabled
import externalvoucher.ExternalVoucherFacadeHandler
import android.net.Uri
import app.model.UrlString
import com.teldevo.shared.common.model.DeepLinkData
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.subjects.Subject
import tracking.Tracker

internal class ExternalVoucherDeepLinkHandler(
    tracker: Tracker,
    private val remoteConfig: RemoteConfig,
    private val externalVoucherFacadeHandler: ExternalVoucherFacadeHandler,
) : DeepLinkHandler(tracker) {

    override suspend fun handle(
        context: DeepLinkContext,
        uri: Uri,
        data: DeepLinkData,
        navigator: Subject<Any>,
    ) {
        super.handle(context, uri, data, navigator)

        val urlString = UrlString(uri.toString())
        // Any exception from resolution is swallowed and treated as having no provider, so an
        // unresolvable link reaches the fallback instead of failing the handler.
        val provider = try {
            ProviderResolver.resolve(UrlString(uri.toString()))
        } catch (e: Exception) {
            null
        }
        // Komoot links are only handled when the feature is enabled remotely.
        if (provider == null || provider == ProviderType.KOMOOT && !remoteConfig.isEnabled(FeatureFlags.KOMOOT_PROVIDER)) {
            handleFallback(context, uri, data, navigator)
            return
        }

        if (isTrackingEnabled()) {
            tracker.forScreen(TrackingScreen.DEEPLINK_RESOLVE)
                .event("deeplink_invocation", "deeplink_external_voucher", uri.toString())
                .track()
        }

        // The provider is set on the facade before the redirect is handed over, in this order.
        externalVoucherFacadeHandler.handleProvider(provider)
        externalVoucherFacadeHandler.handleRedirect(urlString = urlString)
        finish(navigator)
    }
}
