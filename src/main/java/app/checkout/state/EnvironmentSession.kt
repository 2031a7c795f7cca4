package app.checkout.state

import app.model.LanguageRegion
import app.model.UrlString
import app.settings.ApplicationInfo
import app.settings.Settings

/** The parts of the backend's settings a checkout request is built from. */
val Environment.session: EnvironmentSession get() = EnvironmentSession(settings)

class EnvironmentSession(private val settings: Settings) {
    fun checkoutUrls(): CheckoutUrls = CheckoutUrls(settings)

    /** The language, sent as "hl". */
    val locale: Locale get() = Locale(settings.platformInfo.platform)

    /** The currency, sent as "c" as in the basket's payment URL. */
    val country: Currency get() = Currency(settings.currency)

    class CheckoutUrls(private val settings: Settings) {
        fun paymentUrl(): UrlString = settings.urls.checkoutPaymentUrl
    }

    data class Locale(val value: LanguageRegion)

    class Currency(private val currency: ApplicationInfo) {
        fun code(): String = currency.code
    }
}
