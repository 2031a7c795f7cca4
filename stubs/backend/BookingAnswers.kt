// Stands in for the app's backend, which can't be had here: the booking (saving an order, its basket
// items and status), the orders, the payment pages of a billing service (an order stays unpaid; only
// a test's own call sets it paid), the feedback, and the AI chat (the assistant can't be had: an
// answer names the homes of the location a message names). Computed from the request and the data.
package backend

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

internal class Bookings(private val data: BackendData) {
    /** A saved order: the home, the search params and form values it was saved with, its basket items. */
    private class Order(val id: String, val home: Home, val params: Map<String, String>, val arrival: LocalDate?, val nights: Int?) {
        @Volatile var paid = false
        val items = CopyOnWriteArrayList<Map<String, String>>()
        val basketTransactionId get() = "BT-$id" + if (items.isEmpty()) "" else "-${items.size}"
    }

    private val orders = CopyOnWriteArrayList<Order>()
    private val ids = AtomicInteger(1000)

    /** The feedback received (booking feedback and chat answers' feedback). */
    val feedback = CopyOnWriteArrayList<Map<String, Any?>>()

    private fun order(id: String): Order = orders.firstOrNull { it.id == id } ?: throw NotFound("No order $id")

    private fun error(code: String, label: String, message: String) =
        mapOf("hasErrors" to true, "errorCode" to code, "errorLabel" to label, "errorMessage" to message)

    /**
     * POST /booking/save: the form (offerId, clickId, the search params, the guest's details and payment)
     * stored as an unpaid order; an unknown home or one not booked in the app, a stay without dates or one it no longer fits,
     * a payment it doesn't take or missing details give the error answer.
     */
    fun save(r: Request): Map<String, Any?> {
        val params = r.params
        val home = params["offerId"]?.let(data::home) ?: return error("offerNotFound", "Not found", "This home is no longer offered.")
        if (!home.inApp) return error("notBookable", "Not bookable", "${home.title} is booked with ${home.providers.first().name}.")
        val stay = Stay(params)
        if (!stay.hasDates) return error("missingDates", "Dates", "Please choose the dates of your stay at ${home.title}.")
        if (!stay.fits(home)) return error("notAvailable", "Not available", "${home.title} is no longer free for this stay.")
        if (params["payment"] !in home.payment) return error("paymentNotAccepted", "Payment", "${home.title} can't be paid this way.")
        val missing = listOf("firstName", "lastName", "email").filter { params[it].isNullOrBlank() }
        if (missing.isNotEmpty()) return error("missingDetails", "Missing details", "Please fill in: ${missing.joinToString(", ")}.")
        val order = Order(ids.incrementAndGet().toString(), home, params, stay.arrivalAt(home), stay.nights)
        orders.add(order)
        return status(order.id, r)
    }

    /** GET /booking/status/{orderId} (the order's status page, also the save's answer): paid, or still to pay on its payment page. */
    fun status(orderId: String, r: Request): Map<String, Any?> {
        val order = order(orderId)
        return mapOf(
            "hasErrors" to false,
            "content" to mapOf(
                "basketTransactionId" to order.basketTransactionId,
                "payment" to mapOf(
                    "redirect" to if (order.paid) "thankYou" else "payment",
                    "paymentUrl" to r.url("checkout/payment/${order.home.id}?orderId=${order.id}" + order.params["clickId"]?.let { "&clickId=$it" }.orEmpty()),
                ),
                "order" to mapOf("orderId" to order.id, "orderStatusUrl" to r.url("booking/status/${order.id}"), "orderCompleted" to order.paid),
            ),
        )
    }

    /** GET /booking/saveOrderItem/{orderId}: an item (and its payment) added to the order's basket; its new basket transaction. */
    fun saveOrderItem(orderId: String, r: Request): Map<String, Any?> {
        val order = orders.firstOrNull { it.id == orderId } ?: return error("orderNotFound", "Not found", "There is no order $orderId.")
        if (r.query["item"].isNullOrBlank() || r.query["payment"].isNullOrBlank()) return error("missingItem", "Basket", "An item and its payment are needed.")
        order.items.add(r.query)
        return mapOf("hasErrors" to false, "content" to mapOf("basketTransactionId" to order.basketTransactionId))
    }

    fun markPaid(orderId: String) {
        order(orderId).paid = true
    }

    /** GET /api/v2/orders: the stored orders, the latest first. */
    fun orders(r: Request): List<Map<String, Any?>> = orders.reversed().map { orderJson(it, r) }

    /** GET /api/v2/orders/{id}. */
    fun order(id: String, r: Request): Map<String, Any?> = orderJson(order(id), r)

    private fun orderJson(order: Order, r: Request): Map<String, Any?> {
        val home = order.home
        val params = order.params
        val stay = Stay(params)
        val provider = home.providers.first()
        val currency = data.currency(params["c"])
        val quote = order.nights?.let { home.quote(it, stay.persons, stay.pets) }
        return mapOf(
            "orderId" to order.id,
            "offer" to mapOf("offerId" to home.id, "title" to home.title, "geoLocation" to mapOf("lat" to home.geo.lat, "lng" to home.geo.lng)),
            "reservationId" to if (order.paid) "R-${order.id}" else null,
            "isBindingInquiry" to (home.booking == "request"),
            "checkIn" to order.arrival?.toString(),
            "checkOut" to order.nights?.let { order.arrival?.plusDays(it.toLong())?.toString() },
            "guests" to mapOf(
                "adults" to stay.adults, "children" to stay.children, "pets" to stay.pets,
                "childrenAges" to params["childrenAges"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() },
            ),
            "person" to mapOf(
                "name" to listOfNotNull(params["firstName"], params["lastName"]).joinToString(" "), "email" to params["email"], "phone" to params["phone"],
            ),
            "cost" to quote?.let { costOf(data, home, it, currency, params["payment"]) },
            "providerName" to provider.name,
            "imageUrl" to home.images.firstOrNull()?.let { r.image(it) },
            "customerSupport" to mapOf("providerName" to provider.name, "phone" to provider.phone, "email" to provider.email),
        )
    }

    private fun Order.line() = "Order $id: ${home.title}, ${arrival ?: "no dates"}, ${if (paid) "paid" else "not paid"}"

    /** GET /user/bookings: the orders as a page. */
    fun bookingsPage(): Answer =
        page("Your bookings", *orders.reversed().map { it.line() }.ifEmpty { listOf("You have no bookings yet.") }.toTypedArray())

    /** GET /user/bookings/{orderId}: the order's own page. */
    fun orderPage(orderId: String): Answer = order(orderId).let { order ->
        val guests = Stay(order.params)
        page(
            "Order ${order.id}", order.line(),
            "${count(guests.persons, "guest")}, ${order.nights?.let { count(it, "night") } ?: "no dates"}, with ${order.home.providers.first().name}.",
        )
    }

    /**
     * The billing service's payment page of an order (checkout/payment/{offerId}?orderId=, or
     * landingCheckout/payment/{basketTransactionId}): payment can't be made here, so an unpaid order's
     * page only offers the way back, which the app reads as not paid (errorMsgId); a paid one leads to
     * the completed booking (checkout/thankyou?orderId=).
     */
    fun paymentPage(kind: String, id: String, r: Request): Answer {
        val order = if (kind == "checkout/payment") order(r.query["orderId"].orEmpty()) else orders.firstOrNull { it.basketTransactionId == id } ?: throw NotFound("No basket $id")
        if (order.paid) {
            val thankYou = r.url("checkout/thankyou?orderId=${order.id}")
            return Answer(302, "text/html; charset=utf-8", ByteArray(0), thankYou)
        }
        return page(
            "Payment",
            "Order ${order.id}: ${order.home.title}.",
            "The payment service can't be reached here, so this order stays unpaid.",
            links = listOf("Back to the app" to r.url("checkout/cancelled?orderId=${order.id}&errorMsgId=paymentNotCompleted")),
        )
    }

    /** GET /checkout/thankyou?orderId=: the completed booking's page. */
    fun thankYouPage(r: Request): Answer {
        val order = order(r.query["orderId"].orEmpty())
        return page("Thank you", "Your booking ${order.id} of ${order.home.title} is ${if (order.paid) "complete" else "not paid yet"}.")
    }

    /** POST /api/v2/feedback (email, message) and /convai/feedback (data, message_id): stored; the stored entry's number. */
    fun feedback(r: Request): Map<String, Any?> {
        val body = r.json
        if ((body["message"] ?: body["data"])?.jsonPrimitive?.contentOrNull.isNullOrBlank()) throw BadRequest("No feedback given")
        feedback.add(body)
        return mapOf("id" to feedback.size)
    }

    private val conversations = AtomicInteger()
    private val answers = AtomicInteger()

    /** POST /convai/conversation: a new conversation's id. */
    fun conversation() = mapOf("id" to "conversation-${conversations.incrementAndGet()}")

    /**
     * POST /convai/message (and sandbox/message): the assistant can't be had; a message naming a
     * location of the data gets its homes as offers, with that location's search; any other gets no
     * offers and the locations as suggested replies.
     */
    fun chatAnswer(r: Request): Map<String, Any?> {
        val message = r.json["message"]?.jsonPrimitive?.content.orEmpty()
        val location = data.locations.firstOrNull { message.contains(it.name, ignoreCase = true) }
        val id = "answer-${answers.incrementAndGet()}"
        return if (location != null) {
            mapOf(
                "id" to id, "type" to "offers",
                "message" to "Here are ${count(location.homes.size, "holiday home")} in ${location.name}.",
                "offers" to location.homes.map { it.id }, "suggestions" to emptyList<String>(), "search" to mapOf("location" to location.id),
            )
        } else {
            mapOf(
                "id" to id, "type" to "text",
                "message" to "I found no holiday homes for that. Try one of these places.",
                "offers" to emptyList<String>(), "suggestions" to data.locations.map { it.name },
            )
        }
    }
}
