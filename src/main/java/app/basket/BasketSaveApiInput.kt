/*
 * Bundles what one basket save needs: the items and search parameters sent in the request, and the
 * values later used to build the payment URL.
 */
package app.basket

import app.model.UrlString
import app.search.SearchKey
import app.settings.ApplicationInfo
import app.settings.PlatformInfo

internal data class BasketSaveApiInput(
    val items: BasketItems,
    val offerId: String,
    val orderId: String,
    val basketPaymentUrl: UrlString,
    val language: PlatformInfo,
    val currency: ApplicationInfo,
    val clickId: String?,
    val searchParameters: SearchKey
)
