package ye

import app.http.backendRequest
import detailsdata.sessionParameters
import com.teldevo.shared.common.model.DetailsHelpResult
import com.teldevo.shared.common.model.price.PriceDetails
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.toExportMap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import orders.HttpOrdersSource
import org.json.JSONObject
import java.net.URLEncoder

/** An offer's booking terms for a search: the cancellation policy as text or as a page's URL. */
data class BookingDetails(val cancellationDetails: String?, val cancellationDetailsUrl: String?)

/** An offer's price for a search: its booking terms, its cost breakdown and whether the stay can be booked. */
data class OfferPriceDetails(val bookingDetails: BookingDetails?, val priceDetails: PriceDetails?, val isAvailable: Boolean = true)

/**
 * The booking backend: GET api/v2/offers/{offerId}/price-details with the search's parameters and
 * the session's language and currency,
 * relative to the base URL the app's settings hold when the call is made, answering
 * `{bookingDetails: {cancellationDetails, cancellationDetailsUrl}, priceDetails, isAvailable}` (false for a
 * stay the offer is booked out for); priceDetails is a
 * cost breakdown as an order's `cost` (orders.HttpOrdersSource): price, travelPrice, paymentFee
 * ({label, price, description}), the lists bookedServices, includedServices, includedFees,
 * serviceFees, feesOnArrival, specialFeesOnArrival, deposits, includedDeposits, and paymentType.
 */
class BookingWebService(private val baseUrl: () -> String) {

    fun getPriceDetails(offerId: String, searchParams: SearchParams): Single<OfferPriceDetails> = Single.fromCallable {
        val json = get(offerId, "price-details", searchParams)
        OfferPriceDetails(
            json.optJSONObject("bookingDetails")?.let {
                BookingDetails(it.optString("cancellationDetails").ifEmpty { null }, it.optString("cancellationDetailsUrl").ifEmpty { null })
            },
            json.optJSONObject("priceDetails")?.let(HttpOrdersSource::parseCost),
            json.optBoolean("isAvailable", true),
        )
    }.subscribeOn(Schedulers.io())

    /**
     * The offer's help: GET api/v2/offers/{offerId}/details, answering
     * `{content: [{type, question: {content: [{paragraph}]}, answer: {content: [{paragraph}]}}]}`.
     */
    fun details(offerId: String, searchParams: SearchParams): Single<DetailsHelpResult> = Single.fromCallable {
        val json = get(offerId, "details", searchParams)
        DetailsHelpResult(json.optJSONArray("content").objects().map {
            DetailsHelpResult.Item(it.getString("type"), it.entry("question"), it.entry("answer"))
        })
    }.subscribeOn(Schedulers.io())

    private fun JSONObject.entry(name: String) = DetailsHelpResult.Entry(
        optJSONObject(name)?.optJSONArray("content").objects().map { DetailsHelpResult.Block(it.optString("paragraph").ifEmpty { null }) },
    )

    private fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else List(length()) { getJSONObject(it) }

    private fun get(offerId: String, resource: String, searchParams: SearchParams): JSONObject {
        val query = (searchParams.toExportMap() + sessionParameters()).entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val path = "api/v2/offers/" + URLEncoder.encode(offerId, "UTF-8") + "/" + resource + "?" + query
        return JSONObject(backendRequest(baseUrl(), path))
    }
}
