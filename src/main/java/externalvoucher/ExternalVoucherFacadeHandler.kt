package externalvoucher

import android.net.Uri
import app.model.UrlString
import persistence.DatabaseFactory
import provider.ProviderType

/**
 * Keeps the voucher a partner's link brings: the provider comes first, then the link, whose "code"
 * parameter is the voucher code. The user is eligible for the provider's voucher from then on.
 */
class ExternalVoucherFacadeHandler(private val databaseFactory: DatabaseFactory) {

    private var provider: ProviderType? = null

    fun handleProvider(provider: ProviderType) {
        this.provider = provider
    }

    fun handleRedirect(urlString: UrlString) {
        val provider = provider ?: return
        val code = Uri.parse(urlString.value).getQueryParameter(CODE)
        databaseFactory.create().externalVoucherQueries.insert(provider.key, ELIGIBLE, code)
    }

    private companion object {
        const val CODE = "code"
        const val ELIGIBLE = 1L
    }
}
