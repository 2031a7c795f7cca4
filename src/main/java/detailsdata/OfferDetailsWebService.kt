package detailsdata

import app.http.backendRequest
import app.model.LocaleTag
import com.teldevo.MainApplication
import com.teldevo.data.models.details.InfoGroup
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.platform.Image
import com.teldevo.model.platform.LatLon
import com.teldevo.model.search.details.SearchDetailsOffer
import com.teldevo.model.search.details.SearchDetailsOfferBookingType
import com.teldevo.model.search.details.SearchDetailsOfferLocation
import com.teldevo.model.search.details.SearchDetailsOfferLocationTrail
import com.teldevo.model.search.details.SearchDetailsOfferPrice
import com.teldevo.model.search.details.SearchDetailsOfferPriceCollection
import com.teldevo.model.search.details.SearchDetailsOfferPriceValue
import com.teldevo.model.search.details.SearchDetailsOfferSalesArgument
import com.teldevo.model.search.details.SearchDetailsOfferSalesArgumentType
import com.teldevo.model.search.details.SearchDetailsOfferTitle
import com.teldevo.model.search.details.SearchDetailsOfferUnit
import com.teldevo.model.search.guests.Guests
import com.teldevo.model.search.guests.GuestsOption
import com.teldevo.model.search.guests.GuestsSingleSelection
import com.teldevo.model.search.location.LocationId
import com.teldevo.model.search.pricetype.PriceType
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
 * The offer's details for the details screen: GET api/v2/offers/{id} with the search's parameters
 * and the session's language and currency ([sessionParameters]), relative to the base URL the app's settings hold when the call is made. The JSON holds niceId,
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
 * Beside jmDetails, an offer booked in the app has, for its checkout:
 * - `offer`: id, title {unit, general, attributes}, bookingType (ONSITE_BOOKING, ONSITE_INQUIRY or
 *   OFFSITE_CLICKOUT), providerName, deeplink, accommodationTypeLabel, location {id, label, trail {offer,
 *   search, details, level1..level6}, coordinates {lat, lng}} (these required), squareMeters,
 *   maxPersonsCount, bedroomsCount, bathroomsCount, media [{small, medium, large}] (image URLs),
 *   salesArguments [{type {name, priority}, icon, paragraph (as the terms' paragraphs), slot}] (the one
 *   whose slot has a 1 in the millions digit is the checkout's booking status, its type name the status),
 *   prices {current {type: perNight|totalPrice, perNight and total {value, currencyCode, duration},
 *   arrival "yyyy-MM-dd", duration (nights), freeCancellationUntil, isExact, isFeesExcluded,
 *   usePriceNoTax}}, isConfirmationModalEnabled, completed.
 * - `guests`: adults (required), children and pets, each {activeOptionValue, options [{value, label}]},
 *   the label of the active option naming the guests ("2 adults").
 */
class OfferDetailsWebService(private val baseUrl: () -> String) {

    fun getOfferDetails(offerId: String, searchParams: SearchParams?): Single<OfferDetailsInfo> = Single.fromCallable {
        val query = (searchParams?.toExportMap().orEmpty() + sessionParameters()).entries.joinToString("&") { (name, value) ->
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
            json.optJSONObject("offer")?.let(::readOffer),
            json.optJSONObject("guests")?.let(::readGuests),
        )
    }.subscribeOn(Schedulers.io())
}

/** The loaded environment's language and currency, as the app's session client sends them ("hl", "c"). */
fun sessionParameters(): Map<String, String> = MainApplication.instance.environment?.environment?.settings?.let {
    mapOf("hl" to LocaleTag(it.platformInfo.platform).tag, "c" to it.applicationInfo.version)
}.orEmpty()

private fun JSONArray?.objects() = if (this == null) emptyList() else List(length()) { getJSONObject(it) }
private fun JSONObject.string(name: String) = if (isNull(name)) null else getString(name)
private fun JSONObject.date(name: String) = string(name)?.split('-')?.let { DateYmd(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
private fun paragraphOf(json: JSONObject) = Paragraph(
    json.getString("paragraph"),
    json.getJSONArray("parts").objects().map { part ->
        ParagraphPart("%" + part.getString("key") + "%", part.getString("text"), part.getString("type"), part.string("link")?.let(::UrlString))
    },
)

/** The offer as the checkout shows it, the details answer's `offer` (see [OfferDetailsWebService]). */
private fun readOffer(json: JSONObject): SearchDetailsOffer {
    fun JSONObject.int(name: String) = if (isNull(name)) null else getInt(name)
    fun valueOf(it: JSONObject) = SearchDetailsOfferPriceValue(it.getDouble("value"), it.getString("currencyCode"), it.getLong("duration"), null)
    val title = json.getJSONObject("title")
    val location = json.getJSONObject("location")
    val trail = location.getJSONObject("trail")
    val current = json.optJSONObject("prices")?.optJSONObject("current")?.let {
        SearchDetailsOfferPrice(
            PriceType.entries.first { type -> type.value == it.getString("type") }, valueOf(it.getJSONObject("perNight")), valueOf(it.getJSONObject("total")),
            it.date("arrival"), it.int("duration")?.toLong(), it.date("freeCancellationUntil"), it.optBoolean("isExact"), it.optBoolean("isFeesExcluded"), it.optBoolean("usePriceNoTax"),
        )
    }
    return SearchDetailsOffer(
        json.getString("id"), SearchDetailsOfferTitle(title.getString("unit"), title.string("general"), title.string("attributes")),
        SearchDetailsOfferBookingType.valueOf(json.getString("bookingType")), json.getString("providerName"), UrlString(json.getString("deeplink")),
        json.getString("accommodationTypeLabel"), json.string("squareMeters"), json.int("maxPersonsCount"), json.int("bedroomsCount"), json.int("bathroomsCount"),
        SearchDetailsOfferLocation(
            LocationId(location.getString("id")), location.getString("label"),
            SearchDetailsOfferLocationTrail(
                trail.getString("offer"), trail.getString("search"), trail.getString("details"),
                trail.string("level1"), trail.string("level2"), trail.string("level3"), trail.string("level4"), trail.string("level5"), trail.string("level6"),
            ),
            location.getJSONObject("coordinates").let { LatLon(it.getDouble("lat"), it.getDouble("lng")) },
        ),
        null,
        json.optJSONArray("media").objects().map { Image(UrlString(it.getString("small")), UrlString(it.getString("medium")), UrlString(it.getString("large")), null) },
        json.optJSONArray("salesArguments").objects().map {
            val type = it.getJSONObject("type")
            SearchDetailsOfferSalesArgument(
                SearchDetailsOfferSalesArgumentType(type.getString("name"), type.optInt("priority")), it.string("icon"), null, null, null,
                it.optJSONObject("paragraph")?.let(::paragraphOf), it.getInt("slot"),
            )
        },
        SearchDetailsOfferPriceCollection(current, null, null), emptyList(), emptyList(), emptyList(), SearchDetailsOfferUnit(emptyList(), emptyList()),
        json.optBoolean("isConfirmationModalEnabled"), json.optBoolean("completed"), null,
    )
}

/** The guests the offer is booked for, the details answer's `guests` (see [OfferDetailsWebService]). */
private fun readGuests(json: JSONObject): Guests {
    fun selection(name: String) = json.optJSONObject(name)?.let {
        GuestsSingleSelection(it.getInt("activeOptionValue"), it.optJSONArray("options").objects().map { o -> GuestsOption(o.getInt("value"), o.getString("label")) }, null)
    }
    return Guests(selection("adults")!!, selection("children"), null, selection("pets"), emptyList(), null)
}

/** The offer's booking data as the details answer's `jmDetails` holds it (see [OfferDetailsWebService]). */
private fun readJmDetails(json: JSONObject): JmDetails {
    fun JSONObject.html(name: String) = string(name)?.let(::JmContentHtml)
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
        val paragraphs = it.optJSONArray("paragraphs").objects().map(::paragraphOf)
        JmTerms(
            it.optJSONObject("provider")?.let { provider -> JmProviderTerms(provider.getString("providerName"), provider.html("details")) },
            it.string("general")?.let(::UrlString), it.string("privacy")?.let(::UrlString),
            paragraphs.takeIf { p -> p.isNotEmpty() }?.let(::JmTermsContent),
        )
    }
    return JmDetails(price, booking, payment, terms)
}
