/*
 * Builds the checkout payment URL from the session's payment URL. The parsed URL goes through
 * N_2.a and then J_2.g with the offer id. The search parameters, order id, locale tag, country
 * code, click id and, when present, the basket transaction id are then passed to k() calls.
 * Finally the b() result is wrapped as a UrlString.
 */
package checkout2

import app.checkout.state.Environment
import app.checkout.state.session
import app.model.LocaleTag
import app.model.UrlString
import model.parseUrl
import bf.J_2
import bf.N_2
import search.SearchKey
import query.SearchQueryMapper

data class CheckoutPaymentUrlFactory(
    private val offerId: String,
    private val orderId: String,
    private val clickId: String,
    private val basketTransactionId: String?,
    private val searchParameters: SearchKey,
    private val environment: Environment,
) {
    fun createUrl(): UrlString {
        return environment.session.checkoutUrls().paymentUrl()
            .parseUrl()
            .let { N_2.a(it) }
            .apply {
                J_2.g(
                    this, offerId
                )
                k().d(SearchQueryMapper.toQueryParameters(searchParameters))
                k().f("orderId", orderId)
                // The raw session locale value is turned into a LocaleTag, and its tag is what
                // gets sent as "hl".
                k().f("hl", LocaleTag(environment.session.locale.value).tag)
                k().f("c", environment.session.country.code())
                k().f("clickId", clickId)
                // A null basket transaction id means no "basketTransactionId" entry is passed at
                // all.
                basketTransactionId?.let {
                    k().f("basketTransactionId", it)
                }
            }
            .b()
            .let { UrlString(it.toString()) }
    }
}
