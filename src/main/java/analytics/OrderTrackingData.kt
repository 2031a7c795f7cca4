package analytics

/**
 * The order parameters that go with the booking confirmation's events: the click id of the
 * click-out that led to the booking and, once the order is known, its payment type.
 */
object OrderTrackingData {
    const val CLICK_ID = "clickId"
    const val PAYMENT_TYPE = "paymentType"

    /**
     * The click id is added when there is one, or always (empty when unknown) with [alwaysAddClickId];
     * the payment type only when known.
     */
    @JvmStatic
    @JvmOverloads
    fun create(clickId: String?, paymentType: String? = null, alwaysAddClickId: Boolean = false): Map<String, String> =
        buildMap {
            if (clickId != null || alwaysAddClickId) put(CLICK_ID, clickId.orEmpty())
            if (paymentType != null) put(PAYMENT_TYPE, paymentType)
        }
}
