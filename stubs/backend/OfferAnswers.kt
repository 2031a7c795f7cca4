// Stands in for the app's backend, which can't be had here: an offer's details, price details and
// help (questions and answers), and customer support's contact form, computed from the request and
// the data (homes.json).
package backend

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

internal class OfferAnswers(private val data: BackendData) {
    private val dates = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US)

    /** The contact form messages sent. */
    val messages = CopyOnWriteArrayList<Map<String, String>>()

    private fun home(id: String): Home = data.home(id) ?: throw NotFound("No offer $id")

    /** The home's number as support knows it. */
    private fun niceId(home: Home) = home.id.uppercase()

    /** GET /api/v2/offers/{id}: the home's details, with its price for the stay when the search has dates. */
    fun details(id: String, r: Request): Map<String, Any?> {
        val home = home(id)
        val perRoom = home.persons / home.bedrooms
        return mapOf(
            "niceId" to niceId(home),
            "bookingComRatings" to false,
            "description" to home.description,
            "phone" to home.providers.first().phone,
            "rooms" to (1..home.bedrooms).map { i ->
                val sleeps = perRoom + if (i <= home.persons % home.bedrooms) 1 else 0
                mapOf("type" to "Bedroom $i", "beds" to listOf(if (sleeps >= 2) "Double bed" else "Single bed"), "sleepingCapacity" to count(sleeps, "person"))
            } + (1..home.bathrooms).map { mapOf("type" to "Bathroom $it") },
            "infoGroups" to listOfNotNull(
                stayGroup(home, r),
                mapOf("title" to "Amenities", "items" to home.amenities.map { data.amenities[it] ?: it }),
                mapOf(
                    "title" to "House rules",
                    "items" to listOf("Up to ${home.persons} guests", if (home.pets) "Pets allowed" else "No pets", "At least ${count(home.terms.minNights, "night")}"),
                ),
                mapOf("title" to "Cancellation", "text" to cancellation(home, Stay(r.query).arrivalAt(home))),
                mapOf("title" to "Payment", "items" to home.payment.mapNotNull { option -> data.paymentOptions.firstOrNull { it.id == option }?.label }),
            ),
            "units" to emptyList<String>(),
            "jmDetails" to if (home.inApp) jmDetails(home, r) else null,
            "offer" to if (home.inApp) checkoutOffer(home, r) else null,
            "guests" to if (home.inApp) guests(home, Stay(r.query)) else null,
        )
    }

    /**
     * The home as the checkout shows it: title, place, pictures, its booking status (the sales
     * argument in the checkout's slot: instant, request, or bookedOut when the stay doesn't fit) and
     * its current price (for the stay with dates, else per night), in the asked currency.
     */
    private fun checkoutOffer(home: Home, r: Request): Map<String, Any?> {
        val location = data.locationOf(home)
        val stay = Stay(r.query)
        val arrival = stay.arrivalAt(home)
        val quote = stay.quote(home)
        val currency = data.currency(r.query["c"])
        fun value(amount: Double, nights: Int) = mapOf("value" to data.convert(amount, home.currency, currency), "currencyCode" to currency, "duration" to nights)
        val (status, text) = when {
            !stay.fits(home) -> "bookedOut" to "Not free for this stay"
            home.booking == "request" -> "request" to "${home.providers.first().name} confirms your request"
            else -> "instant" to "Confirmed at once"
        }
        return mapOf(
            "id" to home.id,
            "title" to mapOf("unit" to home.title, "general" to location.name, "attributes" to "${count(home.bedrooms, "bedroom")}, up to ${count(home.persons, "guest")}"),
            "bookingType" to "ONSITE_BOOKING",
            "providerName" to home.providers.first().name,
            "deeplink" to r.url("offers/${home.id}"),
            "accommodationTypeLabel" to (data.types[home.type] ?: home.type),
            "location" to mapOf(
                "id" to location.id, "label" to home.place,
                "trail" to mapOf(
                    "offer" to "${home.place}, ${location.name}", "search" to location.name, "details" to "${home.place}, ${location.name}, ${location.country}",
                    "level1" to location.country, "level2" to location.name, "level3" to home.place,
                ),
                "coordinates" to mapOf("lat" to home.geo.lat, "lng" to home.geo.lng),
            ),
            "maxPersonsCount" to home.persons, "bedroomsCount" to home.bedrooms, "bathroomsCount" to home.bathrooms,
            "media" to home.images.map { mapOf("small" to r.image(it, "small"), "medium" to r.image(it, "medium"), "large" to r.image(it)) },
            "salesArguments" to listOf(
                mapOf(
                    "type" to mapOf("name" to status), "slot" to 1_000_000,
                    "paragraph" to mapOf("paragraph" to "%status%", "parts" to listOf(mapOf("key" to "status", "text" to text, "type" to if (status == "bookedOut") "error" else "bold"))),
                ),
            ),
            "prices" to mapOf(
                "current" to mapOf(
                    "type" to if (quote != null) "totalPrice" else "perNight",
                    "perNight" to value(home.nightly, 1),
                    "total" to if (quote != null) value(quote.payNow, quote.nights) else value(home.nightly, 1),
                    "arrival" to arrival?.toString(), "duration" to quote?.nights,
                    "freeCancellationUntil" to arrival?.let { a -> home.terms.freeCancellationDays?.let { a.minusDays(it.toLong()).toString() } },
                    "isExact" to (r.query["arrival"] != null),
                ),
            ),
            "completed" to true,
        )
    }

    /** The guests the home takes, each count's options with the stay's chosen. */
    private fun guests(home: Home, stay: Stay): Map<String, Any?> {
        fun selection(chosen: Int, range: IntRange, one: String, many: String) =
            mapOf("activeOptionValue" to chosen, "options" to range.map { mapOf("value" to it, "label" to "$it ${if (it == 1) one else many}") })
        return mapOf(
            "adults" to selection(stay.adults, 1..home.persons, "adult", "adults"),
            "children" to selection(stay.children, 0 until home.persons, "child", "children"),
            "pets" to selection(stay.pets, 0..(if (home.pets) 2 else 0), "pet", "pets"),
        )
    }

    /**
     * A home's booking data for the checkout: its price for the stay (with dates, and the usual price a discount takes off), booking terms and
     * cancellation, payment options and the terms the booking accepts. Prices are {label, raw, currencyCode}.
     */
    private fun jmDetails(home: Home, r: Request): Map<String, Any?> {
        val stay = Stay(r.query)
        val arrival = stay.arrivalAt(home)
        val quote = stay.quote(home)
        val currency = data.currency(r.query["c"])
        val provider = home.providers.first()
        fun item(label: String, amount: Double) = mapOf(
            "label" to label,
            "price" to mapOf(
                "label" to data.money(amount, home.currency, currency), "raw" to Math.round(data.convert(amount, home.currency, currency) * 100) / 100.0,
                "currencyCode" to currency,
            ),
        )
        val options = home.payment.mapNotNull { id -> data.paymentOptions.firstOrNull { it.id == id } }
        fun group(id: String?) = id?.let { mapOf("id" to it, "label" to data.paymentGroups[it]) }
        val freeUntil = arrival?.let { a -> home.terms.freeCancellationDays?.let { a.minusDays(it.toLong()) } }?.takeUnless { it.isBefore(LocalDate.now()) }
        fun timeframe(date: LocalDate, template: String, text: String, type: String) =
            mapOf("date" to date.toString(), "dateTemplate" to template, "datePlaceholder" to "%date%", "text" to text, "type" to type)
        fun link(key: String, text: String) = mapOf("key" to key, "text" to text, "type" to "link", "link" to r.url(key))
        return mapOf(
            "price" to quote?.let { q ->
                mapOf(
                    "isAvailable" to stay.fits(home),
                    "basePriceWithoutExtras" to item(count(q.nights, "night"), q.rent),
                    "pricePerNight" to item("Per night", home.nightly),
                    "pricePerNightNoTax" to item("Per night", home.nightly),
                    "travelPrice" to item("Total", q.payNow),
                    "travelPriceNoTax" to item("Total", q.payNow),
                    "includedFees" to q.fees.filter { (fee) -> !fee.atProperty }.map { (fee, amount) -> item(fee.label, amount) },
                    "feesOnArrival" to q.fees.filter { (fee) -> fee.atProperty }.map { (fee, amount) -> item(fee.label, amount) },
                    "payNow" to item("Pay when booking", q.payNow),
                    "payAtProperty" to q.atProperty.takeIf { it > 0 }?.let { item("Pay at the property", it) },
                    "strikePrice" to home.discount?.let { d ->
                        fun usual(amount: Double) = item("", amount * 100 / (100 - d))["price"]
                        mapOf(
                            "perNightPrice" to usual(home.nightly), "totalPrice" to usual(q.rent), "discount" to "-$d%",
                            "details" to "$d% off: ${count(q.nights, "night")} for ${data.money(q.rent, home.currency, currency)} instead of ${data.money(q.rent * 100 / (100 - d), home.currency, currency)}.",
                        )
                    },
                )
            },
            "booking" to mapOf(
                "isBindingInquiry" to (home.booking == "request"),
                "terms" to "The rental contract is with ${provider.name}.",
                "paymentDetails" to "Payment by ${options.joinToString(" or ") { it.label.lowercase() }}.",
                "cancellation" to mapOf(
                    "freeUntil" to freeUntil?.toString(),
                    "timeframes" to listOfNotNull(
                        freeUntil?.let { timeframe(it, "Until %date%", "Free cancellation", "green") },
                        arrival?.let { timeframe(it, "%date%", "Check-in", "checkin") },
                    ),
                    "details" to cancellation(home, arrival),
                ),
            ),
            "payment" to mapOf(
                "fieldName" to "payment",
                "groups" to options.mapNotNull { it.group }.distinct().map(::group),
                "options" to options.map { option ->
                    mapOf(
                        "label" to option.label, "value" to option.id, "description" to option.description, "hasPaymentStep" to option.hasPaymentStep,
                        "group" to group(option.group),
                        "fields" to option.fields.map { mapOf("name" to it.name, "type" to "input", "label" to it.label, "isRequired" to it.required, "validationRegexPattern" to it.validation) },
                    )
                },
            ),
            "terms" to mapOf(
                "provider" to mapOf("providerName" to provider.name, "details" to listOfNotNull(provider.name, provider.email, provider.phone).joinToString(", ")),
                "general" to r.url("terms"),
                "privacy" to r.url("privacy"),
                "paragraphs" to listOf(
                    mapOf(
                        "paragraph" to "By tapping %ctaButtonLabel% you accept the %terms% and the %privacy%.",
                        "parts" to listOf(link("terms", "terms and conditions"), link("privacy", "privacy policy")),
                    ),
                ),
            ),
        )
    }

    /** GET /api/v2/offers/{id}/price-details: the booking terms, with dates the cost of the stay, and whether the home is free for it. */
    fun priceDetails(id: String, r: Request): Map<String, Any?> {
        val home = home(id)
        val stay = Stay(r.query)
        return mapOf(
            "bookingDetails" to mapOf("cancellationDetails" to cancellation(home, stay.arrivalAt(home))),
            "priceDetails" to stay.quote(home)?.let { costOf(data, home, it, data.currency(r.query["c"])) },
            "isAvailable" to stay.fits(home),
        )
    }

    /** GET /api/v2/offers/{id}/details: the home's questions and answers, with what the stay costs and its extra costs. */
    fun help(id: String, r: Request): Map<String, Any?> {
        val home = home(id)
        fun item(type: String, question: String, answer: List<String>) = mapOf(
            "type" to type,
            "question" to mapOf("content" to listOf(mapOf("paragraph" to question))),
            "answer" to mapOf("content" to answer.map { mapOf("paragraph" to it) }),
        )
        val currency = data.currency(r.query["c"])
        val price = stayGroup(home, r)?.let { listOf(it["text"] as String) + (it["items"] as List<*>).map { line -> line.toString() } }
            ?: listOf("${data.money(home.nightly, home.currency, currency)} per night; choose your dates for the price of your stay.")
        val extras = home.fees.map { fee ->
            "${fee.label}: ${data.money(fee.amount, home.currency, currency)} ${PER.getValue(fee.per)}${if (fee.atProperty) ", paid at the property" else ""}"
        }
        return mapOf(
            "content" to home.qa.map { item(it.type, it.question, listOf(it.answer)) } +
                item("price", "What does my stay cost?", price) +
                item("extraCosts", "Are there extra costs?", extras.ifEmpty { listOf("No, the price includes everything.") }),
        )
    }

    /** The stay's price: nights, rent, fees, what the booking costs and what is paid at the property; null without dates. */
    private fun stayGroup(home: Home, r: Request): Map<String, Any?>? {
        val stay = Stay(r.query)
        val quote = stay.quote(home) ?: return null
        val arrival = stay.arrivalAt(home)!!
        val currency = data.currency(r.query["c"])
        fun money(amount: Double) = data.money(amount, home.currency, currency)
        val free = if (stay.fits(home)) "free" else "not available"
        return mapOf(
            "title" to "Your stay",
            "text" to "${count(quote.nights, "night")} from ${arrival.format(dates)} for ${count(stay.persons, "guest")}: $free, ${money(quote.payNow)} to pay when booking",
            "items" to listOf("${count(quote.nights, "night")} × ${money(home.nightly)}: ${money(quote.rent)}") +
                quote.fees.map { (fee, amount) -> "${fee.label}${if (fee.atProperty) " (paid at the property)" else ""}: ${money(amount)}" } +
                listOfNotNull("To pay when booking: ${money(quote.payNow)}", quote.atProperty.takeIf { it > 0 }?.let { "To pay at the property: ${money(it)}" }),
        )
    }

    private fun cancellation(home: Home, arrival: LocalDate?): String {
        val days = home.terms.freeCancellationDays ?: return "This booking can't be cancelled free of charge."
        val until = arrival?.minusDays(days.toLong()) ?: return "Free cancellation up to $days days before arrival."
        return if (until.isBefore(LocalDate.now())) "Free cancellation has ended for this arrival." else "Free cancellation until ${until.format(dates)}."
    }

    /**
     * GET /api/v2/contact-form: the common fields and the subjects; with a home's `niceId` the first subject says which home the
     * question is about, with links to its cancellation policy and the terms.
     */
    fun contactForm(r: Request): Map<String, Any?> {
        val home = r.query["niceId"]?.let { nice -> data.homes.firstOrNull { niceId(it) == nice } }
        val form = data.contactForm
        return mapOf(
            "fields" to form.fields.map(::field),
            "subjects" to form.subjects.mapIndexed { i, subject ->
                val about = home?.takeIf { i == 0 }?.let {
                    mapOf(
                        "text" to "Your question about ${it.title} goes to ${it.providers.first().name}. See its %cancellation% and our %terms%.",
                        "parts" to listOf(
                            mapOf("key" to "cancellation", "text" to "cancellation policy", "type" to "cancellation_policy"),
                            mapOf("key" to "terms", "text" to "terms", "type" to "link", "link" to r.url("terms")),
                        ),
                    )
                }
                mapOf(
                    "id" to subject.id, "label" to subject.label, "fields" to subject.fields.map(::field),
                    "infoMessage" to (about ?: subject.infoMessage?.let { mapOf("text" to it) }),
                )
            },
        )
    }

    private fun field(field: FormField) = mapOf(
        "name" to field.name, "type" to field.type, "label" to field.label, "value" to "", "required" to field.required, "validation" to field.validation,
    )

    /** POST /api/v2/contact-form/submit: the errors of a missing or invalid field of the form or the chosen subject, else the stored message's id. */
    fun submitContactForm(r: Request): Map<String, Any?> {
        val values = r.params
        val subject = data.contactForm.subjects.firstOrNull { it.id.toString() == values["subject"] }
        val errors = (data.contactForm.fields + subject?.fields.orEmpty()).mapNotNull { field ->
            val value = values[field.name].orEmpty()
            when {
                field.required && value.isBlank() -> "${field.label} is missing."
                value.isNotEmpty() && field.validation != null && !Regex(field.validation).matches(value) -> "${field.label} is not valid."
                else -> null
            }
        } + listOfNotNull("Subject is not valid.".takeIf { subject == null && !values["subject"].isNullOrBlank() })
        if (errors.isNotEmpty()) return mapOf("hasErrors" to true, "errors" to errors.map { mapOf("errorMessage" to it) })
        messages.add(values)
        return mapOf("hasErrors" to false, "content" to mapOf("sfid" to "SF-${1000 + messages.size}"))
    }

    private companion object {
        val PER = mapOf("stay" to "per stay", "night" to "per night", "person" to "per person", "personNight" to "per person and night", "petNight" to "per pet and night")
    }
}

/** A stay's cost (an order's `cost`, the price details' `priceDetails`): the total to pay when booking, the nights, the fees paid with it and at the property. */
internal fun costOf(data: BackendData, home: Home, quote: Quote, currency: String, paymentType: String? = null): Map<String, Any?> {
    fun price(label: String, amount: Double) = mapOf("label" to label, "price" to data.money(amount, home.currency, currency))
    return mapOf(
        "price" to price("Total", quote.payNow),
        "travelPrice" to price(count(quote.nights, "night"), quote.rent),
        "includedFees" to quote.fees.filter { (fee) -> !fee.atProperty }.map { (fee, amount) -> price(fee.label, amount) },
        "feesOnArrival" to quote.fees.filter { (fee) -> fee.atProperty }.map { (fee, amount) -> price(fee.label, amount) },
        "paymentType" to paymentType,
    )
}
