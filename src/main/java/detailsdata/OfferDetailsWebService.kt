package detailsdata

import app.http.backendRequest
import com.teldevo.data.models.details.InfoGroup
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.platform.Paragraph
import com.teldevo.model.platform.ParagraphPart
import com.teldevo.model.platform.UrlString
import com.teldevo.model.search.jm.JmContentHtml
import com.teldevo.model.search.jm.details.JmDetails
import com.teldevo.model.search.jm.details.booking.JmBookingCancellationDetails
import com.teldevo.model.search.jm.details.booking.JmBookingCancellationTimeFrame
import com.teldevo.model.search.jm.details.booking.JmBookingCancellationTimeFrameType
import com.teldevo.model.search.jm.details.booking.JmBookingDetails
import com.teldevo.model.search.jm.details.payment.JmPaymentDetails
import com.teldevo.model.search.jm.details.payment.JmPaymentGroup
import com.teldevo.model.search.jm.details.payment.JmPaymentOption
import com.teldevo.model.search.jm.details.payment.JmPaymentOptionField
import com.teldevo.model.search.jm.details.payment.JmPaymentOptionFieldType
import com.teldevo.model.search.jm.details.price.JmDeposits
import com.teldevo.model.search.jm.details.price.JmPrice
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
import com.teldevo.model.search.jm.details.price.JmStrikePrice
import com.teldevo.model.search.jm.details.terms.JmProviderTerms
import com.teldevo.model.search.jm.details.terms.JmTerms
import com.teldevo.model.search.jm.details.terms.JmTermsContent
import com.teldevo.model.search.offerdetails.OfferDetailsRoom
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.toExportMap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import items.OfferDetailsInfo
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The offer's details for the details screen: GET api/v2/offers/{id} with the search's parameters,
 * relative to the base URL the app's settings hold when the call is made. The JSON holds niceId,
 * bookingComRatings, description, phone, rooms (type, beds, properties, sleepingCapacity, icons),
 * infoGroups (title, text, items), units (the offer ids of a multi-unit offer's units) and, for an
 * offer booked in the app, `jmDetails`, its booking data for the checkout, each part optional:
 * - `price`: isAvailable, isCalculableFeesExcluded, the items basePriceWithoutExtras, pricePerNight,
 *   pricePerNightNoTax, travelPrice, travelPriceNoTax (these five required), paymentFee, payNow, payLater, payAtProperty,
 *   the item lists includedServices, includedFees, feesOnArrival, specialFeesOnArrival, serviceFees,
 *   bookedServices, deposits and includedDeposits (heading, services: items) and strikePrice
 *   (perNightPrice, totalPrice as prices, discount, details). An item is {label, price, details},
 *   a price {label, raw, currencyCode}.
 * - `booking`: isBindingInquiry, terms, paymentDetails, cancellation (freeUntil "yyyy-MM-dd",
 *   timeframes [{date, dateTemplate, datePlaceholder, text, type: checkin|red|orange|yellow|green}], details).
 * - `payment`: fieldName, activeOptionValue, groups [{id, label}] and options [{label, value,
 *   description, hasPaymentStep, group {id, label}, fields [{name, type: input, label, value,
 *   isRequired, validationRegexPattern}]}].
 * - `terms`: provider (providerName, details), general and privacy (URLs) and paragraphs, each
 *   {paragraph, parts [{key, text, type, link}]} with at least one part, `%key%` standing for a part in
 *   the paragraph and `%ctaButtonLabel%` for the label of the checkout's button.
 * Details texts (details, paymentDetails) are HTML strings. The terms name at least one of their
 * parts, and a cancellation at least one of freeUntil, timeframes and details.
 */
class OfferDetailsWebService(private val baseUrl: () -> String) {

    fun getOfferDetails(offerId: String, searchParams: SearchParams?): Single<OfferDetailsInfo> = Single.fromCallable {
        val query = searchParams?.toExportMap().orEmpty().entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val path = "api/v2/offers/" + URLEncoder.encode(offerId, "UTF-8") + "?" + query
        val json = JSONObject(backendRequest(baseUrl(), path))
        fun strings(name: String, from: JSONObject) = from.optJSONArray(name)?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty()
        fun objects(name: String) = json.optJSONArray(name)?.let { a -> List(a.length()) { a.getJSONObject(it) } }.orEmpty()
        OfferDetailsInfo(
            json.getString("niceId"),
            json.optBoolean("bookingComRatings"),
            json.optString("description").ifEmpty { null },
            objects("rooms").map {
                OfferDetailsRoom(it.getString("type"), strings("beds", it), strings("properties", it), it.optString("sleepingCapacity").ifEmpty { null }, strings("icons", it))
            },
            objects("infoGroups").map { InfoGroup(it.getString("title"), it.optString("text").ifEmpty { null }, strings("items", it)) },
            json.optString("phone").ifEmpty { null },
            strings("units", json),
            json.optJSONObject("jmDetails")?.let(::readJmDetails),
        )
    }.subscribeOn(Schedulers.io())
}

/** The offer's booking data as the details answer's `jmDetails` holds it (see [OfferDetailsWebService]). */
private fun readJmDetails(json: JSONObject): JmDetails {
    fun JSONArray?.objects() = if (this == null) emptyList() else List(length()) { getJSONObject(it) }
    fun JSONObject.string(name: String) = if (isNull(name)) null else getString(name)
    fun JSONObject.html(name: String) = string(name)?.let(::JmContentHtml)
    fun JSONObject.date(name: String) = string(name)?.split('-')?.let { DateYmd(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
    fun priceOf(it: JSONObject) = JmPrice(it.getString("label"), if (it.isNull("raw")) null else it.getDouble("raw"), it.getString("currencyCode"))
    fun itemOf(it: JSONObject) = JmPriceDetailsItem(it.getString("label"), it.optJSONObject("price")?.let(::priceOf), it.html("details"))
    fun JSONObject.item(name: String) = optJSONObject(name)?.let(::itemOf)
    fun JSONObject.items(name: String) = optJSONArray(name).objects().map(::itemOf)
    fun JSONObject.deposits(name: String) = optJSONObject(name)?.let { JmDeposits(it.getString("heading"), it.items("services")) }
    fun group(it: JSONObject) = JmPaymentGroup(it.getString("id"), it.getString("label"))
    val price = json.optJSONObject("price")?.let {
        JmPriceDetails(
            it.optBoolean("isAvailable", true), it.optBoolean("isCalculableFeesExcluded"), itemOf(it.getJSONObject("basePriceWithoutExtras")),
            itemOf(it.getJSONObject("pricePerNight")), itemOf(it.getJSONObject("pricePerNightNoTax")), itemOf(it.getJSONObject("travelPrice")),
            itemOf(it.getJSONObject("travelPriceNoTax")),
            it.optJSONObject("strikePrice")?.let { s ->
                JmStrikePrice(priceOf(s.getJSONObject("perNightPrice")), priceOf(s.getJSONObject("totalPrice")), s.getString("discount"), JmContentHtml(s.getString("details")))
            },
            it.deposits("deposits"), it.deposits("includedDeposits"), it.item("paymentFee"), it.items("includedServices"), it.items("includedFees"),
            it.items("feesOnArrival"), it.items("specialFeesOnArrival"), it.items("serviceFees"), emptyList(), emptyList(), emptyList(), emptyList(),
            it.items("bookedServices"), it.item("payNow"), it.item("payLater"), it.item("payAtProperty"),
        )
    }
    val booking = json.optJSONObject("booking")?.let {
        JmBookingDetails(
            it.optBoolean("isBindingInquiry"), it.string("terms"), it.html("paymentDetails"),
            it.optJSONObject("cancellation")?.let { c ->
                JmBookingCancellationDetails(
                    c.date("freeUntil"),
                    c.optJSONArray("timeframes").objects().map { t ->
                        JmBookingCancellationTimeFrame(
                            t.date("date")!!, t.getString("dateTemplate"), t.getString("datePlaceholder"), t.getString("text"),
                            JmBookingCancellationTimeFrameType.entries.first { type -> type.value == t.getString("type") },
                        )
                    },
                    c.html("details"),
                )
            },
        )
    }
    val payment = json.optJSONObject("payment")?.let {
        JmPaymentDetails(
            it.getString("fieldName"), it.string("activeOptionValue"),
            it.optJSONArray("options").objects().map { o ->
                JmPaymentOption(
                    o.getString("label"), o.getString("value"), o.optString("description"), o.optBoolean("hasPaymentStep"),
                    o.optJSONArray("fields").objects().map { f ->
                        JmPaymentOptionField(
                            f.getString("name"), JmPaymentOptionFieldType.entries.first { type -> type.value == f.optString("type", "input") },
                            f.getString("label"), f.string("value"), f.optBoolean("isRequired"), f.string("validationRegexPattern"),
                        )
                    },
                    o.optJSONObject("group")?.let(::group),
                )
            },
            it.optJSONArray("groups").objects().map(::group),
        )
    }
    val terms = json.optJSONObject("terms")?.let {
        val paragraphs = it.optJSONArray("paragraphs").objects().map { p ->
            Paragraph(
                p.getString("paragraph"),
                p.getJSONArray("parts").objects().map { part ->
                    ParagraphPart("%" + part.getString("key") + "%", part.getString("text"), part.getString("type"), part.string("link")?.let(::UrlString))
                },
            )
        }
        JmTerms(
            it.optJSONObject("provider")?.let { provider -> JmProviderTerms(provider.getString("providerName"), provider.html("details")) },
            it.string("general")?.let(::UrlString), it.string("privacy")?.let(::UrlString),
            paragraphs.takeIf { p -> p.isNotEmpty() }?.let(::JmTermsContent),
        )
    }
    return JmDetails(price, booking, payment, terms)
}
