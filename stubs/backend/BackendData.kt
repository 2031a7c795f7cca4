// Stands in for the app's backend, which can't be had here: the data its answers are computed from
// (homes.json beside this file, on the class path as backend/homes.json) and the rules of a stay
// (availability, nights, prices).
package backend

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Serializable
class BackendData(
    val currencies: Map<String, Currency>,
    val markets: List<Market>,
    val abVariations: List<String>,
    val settings: Map<String, String>,
    val cookieConsentForm: Map<String, String>,
    val clickIdLength: Map<String, Int>,
    /** The distance filters' steps, in km. */
    val distanceSteps: List<Double>,
    val bookingTypes: Map<String, String>,
    val amenities: Map<String, String>,
    val types: Map<String, String>,
    val paymentGroups: Map<String, String>,
    val paymentOptions: List<PaymentOption>,
    val locations: List<Location>,
    val stories: List<Story>,
    val contactForm: ContactForm,
) {
    val homes: List<Home> get() = locations.flatMap { it.homes }

    fun home(id: String): Home? = homes.firstOrNull { it.id == id }

    fun locationOf(home: Home): Location = locations.first { home in it.homes }

    /** The asked currency when the data knows it, else the first market's. */
    fun currency(code: String?): String = code?.takeIf { it in currencies } ?: markets.first().currency

    /** [amount] in [from] converted to [to], written with the currency's symbol, e.g. "€ 1,260". */
    fun money(amount: Double, from: String, to: String): String =
        "${currencies.getValue(to).symbol} " + "%,d".format(java.util.Locale.US, Math.round(convert(amount, from, to)))

    fun convert(amount: Double, from: String, to: String): Double =
        amount / currencies.getValue(from).rate * currencies.getValue(to).rate

    companion object {
        fun load(): BackendData = Json { ignoreUnknownKeys = true }.decodeFromString(
            serializer(),
            BackendData::class.java.getResourceAsStream("homes.json")!!.bufferedReader().use { it.readText() },
        )
    }
}

/** [n] of [noun], e.g. "1 night", "7 nights". */
internal fun count(n: Int, noun: String) = "$n $noun${if (n == 1) "" else "s"}"

@Serializable
class Currency(val rate: Double, val symbol: String, val label: String)

/** A market; its users are in the A/B variants it names beside everyone's. */
@Serializable
class Market(val language: String, val languageLabel: String, val market: String, val countryLabel: String, val currency: String, val abVariations: List<String> = emptyList())

@Serializable
class Geo(val lat: Double, val lng: Double) {
    /** The distance in km along the earth's surface. */
    fun kmTo(other: Geo): Double {
        fun rad(deg: Double) = Math.toRadians(deg)
        val a = sin(rad(other.lat - lat) / 2).pow(2) + cos(rad(lat)) * cos(rad(other.lat)) * sin(rad(other.lng - lng) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }
}

@Serializable
class Location(val id: String, val name: String, val country: String, val geo: Geo, val image: String, val story: String? = null, val homes: List<Home>)

@Serializable
class Rating(val stars: Double, val reviews: Int)

/** A fee of a stay, charged once ("stay"), per night, per person, per person and night or per pet and night; some are paid at the property. */
@Serializable
class Fee(val label: String, val amount: Double, val per: String, val atProperty: Boolean = false) {
    fun total(nights: Int, persons: Int, pets: Int): Double = amount * when (per) {
        "night" -> nights
        "person" -> persons
        "personNight" -> persons * nights
        "petNight" -> pets * nights
        else -> 1
    }
}

@Serializable
class Provider(val name: String, val nightly: Double, val phone: String? = null, val email: String? = null)

@Serializable
class Terms(val freeCancellationDays: Int? = null, val minNights: Int = 1)

@Serializable
class Question(val type: String, val question: String, val answer: String)

@Serializable
class Home(
    val id: String,
    val title: String,
    val place: String,
    val geo: Geo,
    val type: String,
    val persons: Int,
    val bedrooms: Int,
    val bathrooms: Int,
    /** Its living space, in square metres. */
    val size: Int,
    val pets: Boolean,
    val amenities: List<String>,
    /** In km, to the water ("toWater"), the centre ("toCenter") and a ski area ("toSki"). */
    val distances: Map<String, Double>,
    val rating: Rating,
    val nightly: Double,
    /** The percentage off its usual price that [nightly] already takes, if any. */
    val discount: Int? = null,
    val currency: String,
    val fees: List<Fee>,
    /** Each booked range as [arrival, departure), yyyy-MM-dd. */
    val booked: List<List<String>>,
    /** The first is the home's own provider, the one booked in the app. */
    val providers: List<Provider>,
    /** How it is booked: in the app at once ("instant") or as a binding request ("request"), by an inquiry to the owner on the site ("inquiry"), or on the provider's page ("provider"). */
    val booking: String,
    val payment: List<String>,
    val terms: Terms,
    val images: List<String>,
    val videos: List<String> = emptyList(),
    val description: String,
    val qa: List<Question>,
) {
    /** Free for [nights] nights from [arrival], and long enough a stay for the home. */
    fun isFree(arrival: LocalDate, nights: Int): Boolean {
        val departure = arrival.plusDays(nights.toLong())
        return nights >= terms.minNights && booked.none { (from, to) ->
            arrival.isBefore(LocalDate.parse(to)) && LocalDate.parse(from).isBefore(departure)
        }
    }

    /** The first arrival from [from] to [to] for which the home is free for [nights] nights, or null. */
    fun firstFreeArrival(from: LocalDate, to: LocalDate, nights: Int): LocalDate? =
        generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.firstOrNull { isFree(it, nights) }

    /** Booked in the app, through the checkout. */
    val inApp: Boolean get() = booking == "instant" || booking == "request"

    /** The price of [nights] nights for [persons] guests with [pets] pets at a [nightly] price, in the home's currency; a fee that comes to nothing isn't charged. */
    fun quote(nights: Int, persons: Int, pets: Int, nightly: Double = this.nightly): Quote =
        Quote(nights, nightly * nights, fees.map { it to it.total(nights, persons, pets) }.filter { it.second > 0 })
}

/** A stay's price: the rent and each fee; [payNow] is what the booking costs, the rest is paid at the property. */
class Quote(val nights: Int, val rent: Double, val fees: List<Pair<Fee, Double>>) {
    val payNow: Double get() = rent + fees.filter { !it.first.atProperty }.sumOf { it.second }
    val atProperty: Double get() = fees.filter { it.first.atProperty }.sumOf { it.second }
}

/**
 * The stay a request asks for, from its search params: the guests, and the dates as an arrival with
 * nights (arrival and duration), or a flexible range (dateRange "from~to", the stay's nights in
 * duration, else the whole range).
 */
class Stay(params: Map<String, String>) {
    val adults = params["adults"]?.toIntOrNull() ?: 2
    val children = params["children"]?.toIntOrNull() ?: 0
    val pets = params["pets"]?.toIntOrNull() ?: 0
    val persons get() = adults + children
    private val range = params["dateRange"]?.split("~")?.takeIf { it.size == 2 }?.map { runCatching { LocalDate.parse(it) }.getOrNull() }
    private val rangeFrom = range?.get(0)
    private val rangeTo = range?.get(1)
    private val fixedArrival = params["arrival"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
    val nights: Int? = params["duration"]?.toIntOrNull()?.takeIf { it > 0 }
        ?: if (rangeFrom != null && rangeTo != null) ChronoUnit.DAYS.between(rangeFrom, rangeTo).toInt() else null
    val hasDates get() = nights != null && (fixedArrival != null || rangeFrom != null)

    /** The arrival at [home]: the asked one, or in a flexible range the first one it is free for. */
    fun arrivalAt(home: Home): LocalDate? = when {
        nights == null -> null
        fixedArrival != null -> fixedArrival
        rangeFrom != null && rangeTo != null -> home.firstFreeArrival(rangeFrom, rangeTo.minusDays(nights.toLong()).coerceAtLeast(rangeFrom), nights) ?: rangeFrom
        else -> null
    }

    /** The home takes these guests and is free on these dates (any home is, without dates). */
    fun fits(home: Home): Boolean =
        persons <= home.persons && (pets == 0 || home.pets) && isFree(home)

    fun isFree(home: Home): Boolean = !hasDates || home.isFree(arrivalAt(home)!!, nights!!)

    fun quote(home: Home): Quote? = nights?.let { home.quote(it, persons, pets) }
}

@Serializable
class Story(val id: String, val title: String, val subTitle: String, val image: String, val sections: List<StorySection>, val related: List<String>)

@Serializable
class StorySection(val title: String, val text: String, val image: String)

@Serializable
class PaymentOption(val id: String, val label: String, val description: String, val hasPaymentStep: Boolean, val group: String? = null, val fields: List<FormField>)

@Serializable
class FormField(
    val name: String,
    val type: String = "text",
    val label: String,
    val required: Boolean = false,
    val validation: String? = null,
)

@Serializable
class ContactSubject(val id: Int, val label: String, val fields: List<FormField>, val infoMessage: String? = null)

@Serializable
class ContactForm(val fields: List<FormField>, val subjects: List<ContactSubject>)
