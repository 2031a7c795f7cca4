/*
 * Turns a save response into a BasketSave by reading the transaction id and building the payment
 * URL from it.
 */
package app.basket

import app.json.JsonReader
import app.model.UrlString
import app.settings.ApplicationInfo
import app.settings.PlatformInfo

internal fun JsonReader.createBasketSave(
    offerId: String,
    clickId: String?,
    basketPaymentUrl: UrlString,
    language: PlatformInfo,
    currency: ApplicationInfo
): BasketSave {
    // Reads content.basketTransactionId, and the same id goes into both the URL and the result.
    val basketTransactionId = get("content").get("basketTransactionId").string()
    val paymentUrl = BasketPaymentUrlFactory(offerId, clickId, basketTransactionId, basketPaymentUrl, language, currency)
        .createUrl()

    return BasketSave(basketTransactionId, paymentUrl)
}
