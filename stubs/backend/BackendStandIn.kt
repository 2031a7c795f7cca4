// Stands in for the app's backend, which can't be had here: a JDK HttpServer on 127.0.0.1 (a free
// port) that answers each path the app calls, computed from the request and its data (homes.json).
// The README's start command (LaunchApp) starts it and points the app's base-URL setting at it.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

/**
 * The backend on this machine, at [baseUrl]. The payment pages are a billing service's: an order
 * stays unpaid until a test calls [markPaid]; the app never does.
 */
class BackendStandIn private constructor(private val server: HttpServer) {
    val data = BackendData.load()
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    private val search = SearchAnswers(data)
    private val offers = OfferAnswers(data)
    private val bookings = Bookings(data)

    /** Each path pattern (method and path) with its answer; the groups of the pattern are handed on. */
    private val routes: List<Pair<Regex, (Request, List<String>) -> Answer>> = listOf(
        Regex("GET /api/v2/settings") to { r, _ -> json(search.settings(r)) },
        Regex("GET /evnetia") to { r, _ -> json(search.topLocations(r)) },
        Regex("GET /api/v2/suggestions") to { r, _ -> json(search.suggestions(r)) },
        Regex("GET /api/v2/search") to { r, _ -> json(search.search(r)) },
        Regex("GET /api/v2/search/offers") to { r, _ -> json(search.offers(r)) },
        Regex("GET /api/v2/search/filters") to { r, _ -> json(search.filters(r)) },
        Regex("GET /api/v2/search/histogram") to { r, _ -> json(search.histogram(r)) },
        Regex("GET /api/v2/stories/([^/]+)") to { r, (id) -> json(search.story(id, r)) },
        Regex("GET /api/v2/offers/([^/]+)") to { r, (id) -> json(offers.details(id, r)) },
        Regex("GET /api/v2/offers/([^/]+)/price-details") to { r, (id) -> json(offers.priceDetails(id, r)) },
        Regex("GET /api/v2/offers/([^/]+)/details") to { r, (id) -> json(offers.help(id, r)) },
        Regex("GET /api/v2/contact-form") to { r, _ -> json(offers.contactForm(r)) },
        Regex("POST /api/v2/contact-form/submit") to { r, _ -> json(offers.submitContactForm(r)) },
        Regex("POST /booking/save") to { r, _ -> json(bookings.save(r)) },
        Regex("GET /booking/saveOrderItem/([^/]+)") to { r, (id) -> json(bookings.saveOrderItem(id, r)) },
        Regex("GET /booking/status/([^/]+)") to { r, (id) -> json(bookings.status(id, r)) },
        Regex("GET /api/v2/orders") to { r, _ -> json(bookings.orders(r)) },
        Regex("GET /api/v2/orders/([^/]+)") to { r, (id) -> json(bookings.order(id, r)) },
        Regex("GET /user/bookings/?") to { _, _ -> bookings.bookingsPage() },
        Regex("GET /user/bookings/([^/]+)") to { _, (id) -> bookings.orderPage(id) },
        Regex("GET /(checkout/payment|landingCheckout/payment)/([^/]+)") to { r, (kind, id) -> bookings.paymentPage(kind, id, r) },
        Regex("GET /checkout/thankyou") to { r, _ -> bookings.thankYouPage(r) },
        Regex("POST /api/v2/feedback") to { r, _ -> json(bookings.feedback(r)) },
        Regex("POST /convai/feedback") to { r, _ -> json(bookings.feedback(r)) },
        Regex("POST /convai/conversation") to { _, _ -> json(bookings.conversation()) },
        Regex("POST /convai/(sandbox/)?message") to { r, _ -> json(bookings.chatAnswer(r)) },
        Regex("GET /images/.+") to { _, _ -> Answer(200, "image/png", placeholderImage) },
    )

    /** Sets the order paid, as the billing service would once paid; only tests call it. */
    fun markPaid(orderId: String) = bookings.markPaid(orderId)

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val request = Request(exchange, baseUrl)
        val answer = try {
            routes.firstNotNullOfOrNull { (pattern, answer) ->
                pattern.matchEntire("${request.method} ${request.path}")?.let { answer(request, it.groupValues.drop(1)) }
            } ?: if (request.method == "GET" && !request.path.startsWith("/api/")) {
                page("Page", "This is the page at ${request.path}${request.rawQuery?.let { "?$it" }.orEmpty()}.")
            } else {
                Answer(404, "text/plain", "No such path: ${request.path}".toByteArray())
            }
        } catch (e: NotFound) {
            Answer(404, "text/plain", e.message.orEmpty().toByteArray())
        } catch (e: BadRequest) {
            Answer(400, "text/plain", e.message.orEmpty().toByteArray())
        } catch (e: Exception) {
            Answer(500, "text/plain", e.toString().toByteArray())
        }
        answer.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        exchange.responseBody.use { if (answer.body.isNotEmpty()) it.write(answer.body) }
    }

    companion object {
        fun start(): BackendStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return BackendStandIn(server).also { standIn ->
                server.createContext("/") { standIn.handle(it) }
                server.start()
            }
        }

        /** The one image the stand-in serves for every image the data names: a plain sand-coloured square. */
        private val placeholderImage: ByteArray by lazy {
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0xE8, 0xD8, 0xB0); fillRect(0, 0, 64, 64); dispose() }
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
    }
}

/** One request: its method, path, decoded query, and body (a form or JSON). */
internal class Request(exchange: HttpExchange, val base: String) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val rawQuery: String? = exchange.requestURI.rawQuery
    val query: Map<String, String> = decode(rawQuery)
    val headers: Map<String, String> = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
    private val body: String = exchange.requestBody.use { it.readBytes().decodeToString() }

    /** The form body's fields (or none) over the query's. */
    val params: Map<String, String> get() = if (headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")) query + decode(body) else query

    val json: JsonObject get() = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrElse { throw BadRequest("A JSON object is expected") }

    /** [path] on this backend. */
    fun url(path: String): String = base + path.trimStart('/')

    /** An image the data names, on this backend. */
    fun image(name: String, size: String = "large"): String = url("images/$name.png?size=$size")

    private fun decode(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val (name, value) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }
}

internal class Answer(val status: Int, val type: String, val body: ByteArray, val location: String? = null)

internal class NotFound(message: String) : Exception(message)

internal class BadRequest(message: String) : Exception(message)

/** [value] (maps, lists, strings, numbers, booleans) as a JSON answer; map entries without a value are left out. */
internal fun json(value: Any?, status: Int = 200) = Answer(status, "application/json", toJson(value).toString().toByteArray())

private fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.filter { it.value != null }.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map(::toJson))
    else -> throw IllegalArgumentException("Not JSON: $value")
}

/** A plain HTML page: its title, paragraphs and links (text to address). */
internal fun page(title: String, vararg paragraphs: String, links: List<Pair<String, String>> = emptyList()): Answer {
    fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>" +
        paragraphs.joinToString("") { "<p>${esc(it)}</p>" } +
        links.joinToString("") { (text, href) -> "<p><a href=\"${esc(href)}\">${esc(text)}</a></p>" } + "</body></html>"
    return Answer(200, "text/html; charset=utf-8", html.toByteArray())
}
