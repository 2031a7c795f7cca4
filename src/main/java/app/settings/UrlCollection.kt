package app.settings

import android.os.Parcelable
import app.model.UrlString
import kotlinx.parcelize.Parcelize

/**
 * A collection of URLs to services and API paths.
 */
@Parcelize
data class UrlCollection internal constructor(
    /**
     * The base URL of the API.
     */
    val baseUrl: UrlString,

    /**
     * The `sp` URL.
     */
    val spUrl: UrlString,

    /**
     * A URL for middleware related requests.
     */
    val middlewareUrl: UrlString,

    /**
     * A URL for checkout related payment requests.
     */
    val checkoutPaymentUrl: UrlString,

    /**
     * A URL for landing checkout related payment requests.
     */
    val basketPaymentUrl: UrlString,

    /**
     * A URL for the user's bookings.
     */
    val orderDetailsUrl: UrlString,

    /**
     * A URL to view the privacy policy.
     */
    val privacyUrl: UrlString?,

    /**
     * A URL to view the terms.
     */
    val termsUrl: UrlString?,

    /**
     * A URL to view legal information.
     */
    val legalUrl: UrlString?,

    /**
     * A URL to view frequently asked questions.
     */
    val faqUrl: UrlString?,

    /**
     * The `lyp` static link.
     */
    val lypUrl: UrlString?,

    /**
     * A URL explaining how reviews work.
     */
    val howReviewsWorkUrl: UrlString?
) : Parcelable
