/*
 * Builds the payment page URL for a saved basket from the base payment URL, the basket transaction
 * id, the offer id, locale tag and version values, and an optional click id; createUrl is the only
 * behavior.
 */
package app.basket

import app.model.LocaleTag
import app.model.UrlString
import app.model.parseUrl
import app.settings.ApplicationInfo
import app.settings.PlatformInfo
import bf.J_2
import bf.N_2

internal data class BasketPaymentUrlFactory(
    private val offerId: String,
    private val clickId: String?,
    private val basketTransactionId: String,
    private val basketPaymentUrl: UrlString,
    private val language: PlatformInfo,
    private val currency: ApplicationInfo
) {

    fun createUrl(): UrlString {
        val urlBuilder = N_2.a(basketPaymentUrl.parseUrl())

        // Appends the transaction id as a path segment (slashes are not encoded)
        J_2.g(urlBuilder, arrayOf(basketTransactionId), false, 2, null)
        urlBuilder.k().f("offerId", offerId)
        urlBuilder.k().f("hl", LocaleTag(language.platform).tag)
        urlBuilder.k().f("c", currency.version)
        // When clickId is null, no clickId entry is written at all, rather than an empty one.
        clickId?.let { urlBuilder.k().f("clickId", it) }
        return UrlString(urlBuilder.b().toString())
    }
}
