/*
 * Turns the backend's order JSON into Order models. Each load builds its request from the base URL
 * read at call time, fetches the body as a string with backendRequest, and hands each order object
 * to parseOrder. parseOrder fills the nested offer, guests, person, cost and support parts only
 * when their objects are present, and leaves them null otherwise. Cost parsing reuses one
 * price-info parser for the single prices and for every price list. OrdersFeed runs these loads on
 * the io scheduler.
 */
package orders

import app.http.backendRequest
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.model.orders.OrderOffer
import com.teldevo.shared.common.model.price.PriceDetails
import com.teldevo.shared.common.model.price.PriceInfo
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Where the orders come from. */
interface OrdersSource {
    /**
     * OrdersFeed.refresh publishes this list as a whole, replacing whatever list it held before.
     */
    fun loadOrders(): List<Order>

    /**
     * OrdersFeed.getOrder calls this and merges the result into its list by orderId.
     */
    fun loadOrder(orderId: String): Order
}

/**
 * The user's orders from the backend: GET api/v2/orders (a JSON array) and api/v2/orders/{id} (one
 * order), relative to the base URL the app's settings hold when the call is made.
 */
class HttpOrdersSource(private val baseUrl: () -> String) : OrdersSource {

    /**
     * Elements are parsed in order. One element without "orderId" makes getString throw
     * JSONException, and then no list is returned at all.
     */
    override fun loadOrders(): List<Order> {
        val array = JSONArray(get("api/v2/orders"))
        return (0 until array.length()).map { parseOrder(array.getJSONObject(it)) }
    }

    /**
     * The id goes into the path unchanged.
     */
    override fun loadOrder(orderId: String): Order = parseOrder(JSONObject(get("api/v2/orders/$orderId")))

    /**
     * baseUrl is invoked on every request, so a changed setting takes effect with the next call.
     */
    private fun get(path: String): String = backendRequest(baseUrl(), path)

    companion object {
        /** An order as the backend sends it; a missing "cost" leaves the order without details. */
        fun parseOrder(json: JSONObject): Order = Order(
            orderId = json.getString("orderId"),
            offer = json.optJSONObject("offer")?.let { offer ->
                OrderOffer(
                    offer.getString("offerId"),
                    offer.optStringOrNull("title"),
                    offer.optJSONObject("geoLocation")?.let { LatLon(it.getDouble("lat"), it.getDouble("lng")) },
                )
            },
            reservationId = json.optStringOrNull("reservationId"),
            isBindingInquiry = json.optBoolean("isBindingInquiry"),
            checkIn = json.optStringOrNull("checkIn")?.let(::parseDate),
            checkOut = json.optStringOrNull("checkOut")?.let(::parseDate),
            guests = json.optJSONObject("guests")?.let { guests ->
                Guests(
                    guests.optInt("adults"),
                    guests.optInt("children"),
                    guests.optJSONArray("childrenAges")?.let { ages -> (0 until ages.length()).map(ages::getInt) }.orEmpty(),
                    guests.optInt("pets"),
                )
            },
            person = json.optJSONObject("person")?.let {
                // Each contact field becomes null when its key is absent or holds JSON null.
                Order.Person(it.optStringOrNull("name"), it.optStringOrNull("email"), it.optStringOrNull("phone"))
            },
            cost = json.optJSONObject("cost")?.let(::parseCost),
            providerName = json.optStringOrNull("providerName"),
            imageUrl = json.optStringOrNull("imageUrl"),
            customerSupportInfo = json.optJSONObject("customerSupport")?.let {
                // providerName goes through optString here, so a missing one becomes an empty
                // string, while a missing phone or email becomes null.
                CustomerSupportInfo(it.optString("providerName"), it.optStringOrNull("phone"), it.optStringOrNull("email"))
            },
        )

        /** A cost breakdown: price, travelPrice, paymentFee, the price lists and paymentType (as an order's "cost"). */
        internal fun parseCost(json: JSONObject) = PriceDetails(
            price = json.optJSONObject("price")?.let(::parsePriceInfo),
            travelPrice = json.optJSONObject("travelPrice")?.let(::parsePriceInfo),
            paymentFee = json.optJSONObject("paymentFee")?.let(::parsePriceInfo),
            installments = null,
            bookedServices = parsePriceList(json, "bookedServices"),
            includedServices = parsePriceList(json, "includedServices"),
            includedFees = parsePriceList(json, "includedFees"),
            serviceFees = parsePriceList(json, "serviceFees"),
            feesOnArrival = parsePriceList(json, "feesOnArrival"),
            specialFeesOnArrival = parsePriceList(json, "specialFeesOnArrival"),
            deposits = parsePriceList(json, "deposits"),
            includedDeposits = parsePriceList(json, "includedDeposits"),
            cancellationInfo = null,
            paymentTypeValue = json.optStringOrNull("paymentType"),
        )

        // A missing key, or a value that is not an array, gives an empty list. Every element must
        // be an object, or getJSONObject throws.
        private fun parsePriceList(json: JSONObject, key: String): List<PriceInfo> =
            json.optJSONArray(key)?.let { array -> (0 until array.length()).map { parsePriceInfo(array.getJSONObject(it)) } }.orEmpty()

        // All three fields are optional, so an empty object gives a PriceInfo of three nulls.
        private fun parsePriceInfo(json: JSONObject) =
            PriceInfo(json.optStringOrNull("label"), json.optStringOrNull("price"), json.optStringOrNull("description"))

        // A new formatter is made on each call. Text that does not begin with a yyyy-MM-dd date
        // makes parse throw ParseException, and the !! covers parse's nullable return type.
        private fun parseDate(value: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)!!

        // isNull is true both for a missing key and for JSON null, so either gives null; any other
        // value goes through optString.
        private fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)
    }
}
