/*
 * Wraps a checkout page URL and the base URL it belongs to, and reads checkout facts from it: the
 * clickId, errorMsgId and orderId values, and whether the page is a pending or thank-you page.
 * Each getter first asks BaseUrlValidator whether the URL matches the base URL. For http(s) bases
 * the hosts must match; for other bases the schemes must match. A mismatch gives null or false. A
 * PlatformError thrown inside a getter is logged and also gives null or false. Both strings are
 * written to a parcel as the page URL first and the base URL second, and CREATOR reads them back
 * in that order.
 */
package checkout

import android.os.Parcel
import android.os.Parcelable

import app.model.UrlString
import model.toUrl

import com.teldevo.sdk.model.platform.PlatformError

import logging.LogCategory
import logging.log
import loglevel.LogLevel

data class CheckoutUrl(
    private val urlString: UrlString,
    private val baseUrlString: UrlString
) : Parcelable {

    /**
     * The value under the key clickId from h() of the page URL, or null when the URL does not
     * match the base URL.
     */
    val clickId: String?
        get() {
            return try {
                val url = urlString.toUrl()
                return if (BaseUrlValidator(baseUrlString.toUrl()).matchesBaseUrl(url)) {
                    urlString.toUrl().h()["clickId"]
                } else null
            } catch (e: PlatformError) {
                LogCategory.log(LogLevel.ERROR, e)
                null
            }
        }

    /**
     * Same lookup as clickId, but with the key errorMsgId.
     */
    val errorMessageId: String?
        get() {
            return try {
                val url = urlString.toUrl()
                val msgId = if (BaseUrlValidator(baseUrlString.toUrl()).matchesBaseUrl(url)) {
                    url.h()["errorMsgId"]
                } else null
                msgId
            } catch (e: PlatformError) {
                LogCategory.log(LogLevel.ERROR, e)
                null
            }
        }

    /**
     * Matching is a substring search in toAbsoluteUrl() that ignores case. For example, an http
     * URL whose toAbsoluteUrl() holds /Checkout/Pending/ counts as pending.
     */
    val isPendingUrl: Boolean
        get() {
            try {
                val url = urlString.toUrl()
                return if (BaseUrlValidator(baseUrlString.toUrl()).matchesBaseUrl(url)) {
                    pendingPaths.any { path ->
                        url.toAbsoluteUrl().contains(path, true)
                    }
                } else false
            } catch (e: PlatformError) {
                LogCategory.log(LogLevel.ERROR, e)
                return false
            }
        }

    val isThankYouUrl: Boolean
        get() {
            try {
                val url = urlString.toUrl()
                return if (BaseUrlValidator(baseUrlString.toUrl()).matchesBaseUrl(url)) {

                    // Redirect paths also contain the thank-you paths, so they are ruled out first.
                    val isExcluded = thankYouRedirectPaths.any { path ->
                        url.toAbsoluteUrl().contains(path, true)
                    }
                    // For example, checkout/thankyoulogandredirect contains checkout/thankyou, so
                    // without this early return a redirect page would count as a thank-you page.
                    if (isExcluded) {
                        return false
                    }

                    thankYouPaths.any { path ->
                        url.toAbsoluteUrl().contains(path, true)
                    }
                } else false
            } catch (e: PlatformError) {
                LogCategory.log(LogLevel.ERROR, e)
                return false
            }
        }

    /**
     * Same lookup as clickId, but with the key orderId.
     */
    val orderId: String?
        get() {
            return try {
                val url = urlString.toUrl()
                return if (BaseUrlValidator(baseUrlString.toUrl()).matchesBaseUrl(url)) {
                    urlString.toUrl().h()["orderId"]
                } else null
            } catch (e: PlatformError) {
                LogCategory.log(LogLevel.ERROR, e)
                null
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the page URL first and the base URL second, so the writes here must
     * stay in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        urlString.writeToParcel(dest, flags)
        baseUrlString.writeToParcel(dest, flags)
    }

    class CheckoutUrlCreator : Parcelable.Creator<CheckoutUrl> {

        override fun createFromParcel(parcel: Parcel): CheckoutUrl =
            CheckoutUrl(UrlString.CREATOR.createFromParcel(parcel), UrlString.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<CheckoutUrl?> =
            arrayOfNulls(size)

    }

    /**
     * Written in lowercase, although the search in isThankYouUrl ignores case.
     */
    private val thankYouPaths = arrayOf(
        "booking/thankyou",
        "checkout/thankyou"
    )

    private val thankYouRedirectPaths = arrayOf(
        "booking/thankyoulogandredirect",
        "checkout/thankyoulogandredirect"
    )

    private val pendingPaths = arrayOf(
        "booking/pending",
        "checkout/pending"
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable looks
        // for it when recreating instances.
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutUrl> = CheckoutUrlCreator()
    }

}
