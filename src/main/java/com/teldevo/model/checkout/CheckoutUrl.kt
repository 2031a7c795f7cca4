/*
 * Tells whether a checkout URL is a thank-you or pending page and reads its query values,
 * comparing it against a base URL, and moves both URLs through an Android Parcel. Each getter
 * parses the strings again through UrlParser on every access, so nothing is cached between reads.
 * Both hosts are lowercased before they are compared.
 */
package com.teldevo.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import urls.UrlParser

/**
 * URL reached during checkout. The order id and the pending / thank-you states are only read
 * when [urlString] has the same host as [baseUrlString], ignoring case.
 */
data class CheckoutUrl(
    val urlString: UrlString,
    val baseUrlString: UrlString
) : Parcelable {

    val orderId: String?
        get() {
            val url = UrlParser.parse(urlString)
            val baseHost = UrlParser.parse(baseUrlString).host.lowercase()

            // Example: hosts "A.b" and "a.B" both lowercase to "a.b" and count as equal, so the
            // orderId query parameter is returned. Any other host gives null, even when the
            // parameter is present.
            return if (baseHost == url.host.lowercase()) {
                UrlParser.parse(urlString).queryParameters["orderId"]
            } else {
                null
            }
        }

    /**
     * Unlike the other properties, this reads errorMsgId without comparing hosts, so any URL
     * carrying it yields a value.
     */
    val errorMsgId: String?
        get() = UrlParser.parse(urlString).queryParameters["errorMsgId"]

    val isThankYou: Boolean
        get() {
            val url = UrlParser.parse(urlString)
            val baseHost = UrlParser.parse(baseUrlString).host.lowercase()
            if (baseHost != url.host.lowercase()) {
                return false
            }
            // Case-insensitive substring match anywhere in the path, so
            // "/en/Checkout/ThankYou/done" counts. A match on either entry is enough.
            return arrayOf("booking/thankyou", "checkout/thankyou").any { url.path.contains(it, true) }
        }

    val isPending: Boolean
        get() {
            val url = UrlParser.parse(urlString)
            val baseHost = UrlParser.parse(baseUrlString).host.lowercase()
            if (baseHost != url.host.lowercase()) {
                return false
            }
            // Matched the same way as isThankYou, so a path containing both kinds of marker would
            // make both properties true.
            return arrayOf("booking/pending", "checkout/pending").any { url.path.contains(it, true) }
        }

    companion object CREATOR : Parcelable.Creator<CheckoutUrl> {
        /**
         * Reads urlString first and baseUrlString second, the order writeToParcel writes them.
         * Changing the order on only one side would swap the hosts used for matching.
         */
        override fun createFromParcel(parcel: Parcel) = CheckoutUrl(
            UrlString.CREATOR.createFromParcel(parcel),
            UrlString.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckoutUrl>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        urlString.writeToParcel(out, flags)
        baseUrlString.writeToParcel(out, flags)
    }
}
