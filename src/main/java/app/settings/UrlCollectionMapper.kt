/*
 * Builds a UrlCollection from JSON. "base" and "sp" are read with readUrl, four service URLs are
 * derived from base, and the other links come from "staticLinks" entries through readUrlOrNull, so
 * they may be null.
 */
package app.settings

import app.json.JsonReader
import app.model.UrlString
import app.model.readUrl
import app.model.readUrlOrNull

/**
 * Maps a [JsonReader] to an [UrlCollection] instance.
 */
internal fun JsonReader.mapUrlCollection(): UrlCollection {
    val base = get("base").readUrl()
    val sp = get("sp").readUrl()

    // trimEnd strips every trailing slash before a path is appended, so a base ending in "/api//"
    // gives ".../api/checkout/payment" with a single slash.
    return UrlCollection(
        baseUrl = base,
        spUrl = sp,
        middlewareUrl = UrlString("${base.value.trimEnd('/')}/mobileAppMiddleware"),
        checkoutPaymentUrl = UrlString("${base.value.trimEnd('/')}/checkout/payment"),
        basketPaymentUrl = UrlString("${base.value.trimEnd('/')}/landingCheckout/payment"),
        orderDetailsUrl = UrlString("${base.value.trimEnd('/')}/user/bookings"),
        privacyUrl = get("staticLinks").get("privacy").readUrlOrNull(),
        termsUrl = get("staticLinks").get("terms").readUrlOrNull(),
        legalUrl = get("staticLinks").get("legal").readUrlOrNull(),
        faqUrl = get("staticLinks").get("faq").readUrlOrNull(),
        lypUrl = get("staticLinks").get("lyp").readUrlOrNull(),
        howReviewsWorkUrl = get("staticLinks").get("howReviewsWork").readUrlOrNull()
    )
}
