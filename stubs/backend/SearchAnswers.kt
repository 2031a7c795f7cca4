// Stands in for the app's backend, which can't be had here: its settings, top locations, location
// suggestions, search (offers, filter panel, price histogram) and stories, computed from the request
// and the data (homes.json).
package backend

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

internal class SearchAnswers(private val data: BackendData) {

    /**
     * GET /api/v2/settings: the market of the asked `locale` and the asked currency (`c`), else the
     * first market's; the URLs are this backend's; the remote settings of the data with this backend's
     * host login page (host_login_url) and the A/B variants of the data (everyone's and the market's).
     */
    fun settings(r: Request): Map<String, Any?> {
        val market = data.markets.firstOrNull { it.language == r.query["locale"] } ?: data.markets.first()
        val currency = data.currency(r.query["c"] ?: market.currency)
        val links = mapOf("privacy" to "privacy", "terms" to "terms", "legal" to "legal", "faq" to "faq", "lyp" to "list-your-property", "howReviewsWork" to "how-reviews-work")
        return mapOf(
            "urls" to mapOf("base" to r.base, "sp" to r.url("sp"), "staticLinks" to links.mapValues { r.url(it.value) }),
            "defaults" to mapOf(
                "countryLabel" to market.countryLabel, "language" to market.language, "market" to market.market,
                "currencyLabel" to data.currencies.getValue(currency).label, "currency" to currency,
            ),
            "languageLabel" to market.languageLabel,
            "language" to market.language,
            "clickIdLength" to data.clickIdLength,
            "abVariations" to data.abVariations + market.abVariations,
            "settings" to data.settings + ("host_login_url" to r.url("host/login")),
            "cookieConsentForm" to data.cookieConsentForm,
        )
    }

    private val byHomes get() = data.locations.sortedByDescending { it.homes.size }

    /** GET /evnetia: the locations with the most homes, up to `limit`. */
    fun topLocations(r: Request) = mapOf(
        "locations" to byHomes.take(r.query["limit"]?.toIntOrNull() ?: 10).map { location ->
            mapOf(
                "id" to location.id, "label" to location.name,
                "images" to listOf("small", "medium", "large").associateWith { mapOf("url" to r.image(location.image, it)) },
            )
        },
    )

    /** GET /api/v2/suggestions: the locations whose name or country holds the `query` (the top ones for none), up to `limit`. */
    fun suggestions(r: Request): Map<String, Any?> {
        val query = r.query["query"].orEmpty().trim()
        val found = if (query.isEmpty()) byHomes else data.locations.filter { it.name.contains(query, true) || it.country.contains(query, true) }
        return mapOf(
            "suggestions" to found.take(r.query["limit"]?.toIntOrNull() ?: 10).map {
                mapOf("id" to it.id, "title" to "${it.name}, ${it.country}", "shortTitle" to it.name, "type" to "region", "searchParams" to emptyMap<String, String>())
            },
        )
    }

    /** GET /api/v2/search: the homes of the area that fit the stay and the filters, the summary, the filter panel, other destinations and the location's story. */
    fun search(r: Request): Map<String, Any?> {
        val params = r.query
        val location = data.locations.firstOrNull { it.id == params["location"] }
        val found = sorted(area(params).filter { matches(it, params, withPrice = true) }, params["sot"])
        val place = if (params["bounds"] == null && params["toLocationCoords"] == null) location?.name else null
        return mapOf(
            "offers" to found.map { offer(it, r) },
            "summary" to mapOf(
                "title" to "${if (found.isEmpty()) "No holiday homes" else count(found.size, "holiday home")} ${if (place != null) "in $place" else "in this area"}", "offerCount" to found.size,
                "exposedPriceType" to if (Stay(params).hasDates) "totalPrice" else "perNight",
            ),
            "filters" to panel(params),
            "popularDestinations" to data.locations.filter { it != location }.map { mapOf("id" to it.id, "label" to it.name) },
            "story" to location?.story?.let { story(it, r, teaser = true) },
        )
    }

    /** GET /api/v2/search/offers: each home of `ids` with its availability for the stay; an unknown id is not available. */
    fun offers(r: Request): Map<String, Any?> {
        val stay = Stay(r.query)
        return mapOf(
            "offers" to r.query["ids"].orEmpty().split(",").filter { it.isNotEmpty() }.map { id ->
                val home = data.home(id)
                mapOf("id" to id, "availability" to if (home != null && stay.fits(home)) "available" else "notAvailable", "offer" to home?.let { offer(it, r) })
            },
        )
    }

    /** GET /api/v2/search/filters. */
    fun filters(r: Request) = mapOf("filters" to panel(r.query))

    /** GET /api/v2/search/histogram: ten buckets of the prices (as the price filter takes them) of the homes that fit all but the price filter. */
    fun histogram(r: Request): Map<String, Any?> {
        val prices = priced(r.query)
        if (prices.isEmpty()) return mapOf("buckets" to emptyList<Any>())
        val (low, width) = scale(prices)
        return mapOf(
            "buckets" to (0 until 10).map { i ->
                val from = low + i * width
                mapOf("from" to from, "to" to from + width, "count" to prices.count { it >= from && it < from + width })
            },
        )
    }

    /** The histogram's ten buckets over [prices]: the lowest price rounded down to tens, and each bucket's width (tens, at least ten). */
    private fun scale(prices: List<Double>): Pair<Int, Int> {
        val low = floor(prices.min() / 10).toInt() * 10
        return low to maxOf(10, ceil((prices.max() - low + 1) / 100).toInt() * 10)
    }

    /** GET /api/v2/stories/{id}: the story's elements, only those of the types `If-Match` names when it names any. */
    fun story(id: String, r: Request): Map<String, Any?> = story(id, r, teaser = false)

    private fun story(id: String, r: Request, teaser: Boolean): Map<String, Any?> {
        val story = data.stories.firstOrNull { it.id == id } ?: throw NotFound("No story $id")
        fun element(type: String, trackingId: String, vararg fields: Pair<String, Any?>) =
            mapOf("storyElementType" to "story-element-$type", "version" to "v1", "trackingId" to trackingId, *fields)
        fun image(name: String) = mapOf("id" to name, "link" to r.image(name))
        val intro = element("intro", "${story.id}-intro", "title" to story.title, "subTitle" to story.subTitle, "image" to image(story.image))
        val sections = story.sections.mapIndexed { i, section ->
            element("text-image", "${story.id}-$i", "title" to section.title, "description" to section.text, "image" to image(section.image))
        }
        val related = element(
            "related-stories", "${story.id}-related", "title" to "More stories",
            "relatedStories" to story.related.mapNotNull { other -> data.stories.firstOrNull { it.id == other } }.map {
                mapOf("storyId" to it.id, "trackingId" to "${story.id}-${it.id}", "title" to it.title, "subTitle" to it.subTitle, "image" to image(it.image))
            },
        )
        val accepted = r.headers["if-match"]?.split(",")?.map { it.trim() }
        val elements = (if (teaser) listOf(intro) else listOf(intro) + sections + related)
            .filter { accepted == null || "${it["storyElementType"]}-${it["version"]}" in accepted }
        return mapOf("storyId" to story.id, "content" to elements)
    }

    /**
     * A home as the search lists it: its price for the stay (what the booking costs) or per night
     * without dates, in the asked currency, and each provider's; how it is booked (in the app, an
     * inquiry on the site, else on the provider's page); its distances (to the water, centre, slopes).
     */
    fun offer(home: Home, r: Request): Map<String, Any?> {
        val provider = home.providers.first()
        fun images(name: String) = mapOf("small" to r.image(name, "small"), "medium" to r.image(name, "medium"), "large" to r.image(name))
        return mapOf(
            "id" to home.id, "title" to home.title, "shortLocation" to home.place, "providerName" to provider.name,
            "deepLink" to when (home.booking) {
                "provider" -> providerPage(provider, home, r)
                "inquiry" -> r.url("inquiry/${home.id}")
                else -> null
            },
            "instantBooking" to when {
                home.inApp -> "ONSITE_BOOKING"
                home.booking == "inquiry" -> "ONSITE_INQUIRY"
                else -> null
            },
            "bedrooms" to home.bedrooms, "bathrooms" to home.bathrooms, "squareMeters" to "${home.size} m²", "maximumPersons" to home.persons, "completed" to true,
            "imageLabel" to (data.types[home.type] ?: home.type),
            "images" to home.images.map(::images),
            "videos" to home.videos.map { mapOf("url" to r.url("videos/$it.mp4"), "thumbnail" to images(it)) },
            "geo" to mapOf("lat" to home.geo.lat, "lng" to home.geo.lng),
            "distances" to home.distances.entries.associate { (key, km) ->
                val (name, to) = DISTANCES.getValue(key)
                name to mapOf("value" to km, "label" to (if (km < 1) "${(km * 1000).toInt()} m" else "%.1f km".format(Locale.US, km)) + " to $to")
            },
            "rating" to mapOf("stars" to home.rating.stars, "value" to "%.1f".format(Locale.US, home.rating.stars), "reviewCount" to home.rating.reviews),
            "price" to price(home, home.nightly, r),
            "providers" to home.providers.map {
                mapOf(
                    "id" to "${home.id}@${slug(it.name)}", "providerName" to it.name, "deepLink" to providerPage(it, home, r),
                    "documentId" to home.id, "price" to price(home, it.nightly, r),
                )
            },
        )
    }

    private fun price(home: Home, nightly: Double, r: Request): Map<String, Any?> {
        val currency = data.currency(r.query["c"])
        val stay = Stay(r.query)
        val quote = stay.nights?.let { home.quote(it, stay.persons, stay.pets, nightly) }
            ?: return mapOf("price" to data.money(nightly, home.currency, currency), "label" to "per night", "isNightly" to true)
        return mapOf("price" to data.money(quote.payNow, home.currency, currency), "label" to count(quote.nights, "night"), "nights" to quote.nights, "isNightly" to false)
    }

    private fun slug(name: String) = name.lowercase().replace(' ', '-')

    private fun providerPage(provider: Provider, home: Home, r: Request) = r.url("provider/${slug(provider.name)}/${home.id}")

    /**
     * The homes a search is over: inside `bounds` ("north,west;south,east"), else within `toLocation` km of
     * `toLocationCoords` (nearest first), else the `location`'s; all of them without a location.
     */
    private fun area(params: Map<String, String>): List<Home> {
        val bounds = params["bounds"]?.split(";", ",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 4 }
        val point = params["toLocationCoords"]?.split(",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { Geo(it[0], it[1]) }
        return when {
            bounds != null -> {
                val (north, west, south, east) = bounds
                data.homes.filter { it.geo.lat in south..north && it.geo.lng in west..east }
            }
            point != null -> {
                val km = params["toLocation"]?.toDoubleOrNull() ?: 10.0
                data.homes.filter { it.geo.kmTo(point) <= km }.sortedBy { it.geo.kmTo(point) }
            }
            params["location"] == null -> data.homes
            else -> data.locations.firstOrNull { it.id == params["location"] }?.homes.orEmpty()
        }
    }

    /**
     * The home fits the stay (guests, pets, dates) and each filter: rooms, amenities, type, booking
     * (saleType), distances, rating, free cancellation and, [withPrice], the price range.
     */
    private fun matches(home: Home, params: Map<String, String>, withPrice: Boolean): Boolean {
        fun list(key: String) = params[key]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        val currency = data.currency(params["c"])
        fun bound(key: String): Double? = params[key]?.let { priceBound(it, currency) }
        fun near(key: String) = params[key]?.toIntOrNull()?.takeIf { it > 0 }
            ?.let { step -> (home.distances[key] ?: Double.MAX_VALUE) <= data.distanceSteps[minOf(step, data.distanceSteps.size) - 1] } ?: true
        val price = filterPrice(home, params)
        return Stay(params).fits(home) &&
            home.bedrooms >= (params["bedrooms"]?.toIntOrNull() ?: 0) &&
            home.bathrooms >= (params["bathrooms"]?.toIntOrNull() ?: 0) &&
            home.amenities.containsAll(list("properties")) &&
            list("type").let { it.isEmpty() || home.type in it } &&
            list("saleType").let { it.isEmpty() || home.booking in it } &&
            near("toWater") && near("toCenter") && near("toSki") &&
            home.rating.stars >= (params["rating"]?.toIntOrNull() ?: 0) &&
            (params["freeCancellation"] != "1" || home.terms.freeCancellationDays != null) &&
            (!withPrice || (price >= (bound("minPricePerNight") ?: 0.0) && price <= (bound("maxPricePerNight") ?: Double.MAX_VALUE)))
    }

    /** A price bound as the filter sends it ("80EUR", the currency optional) in [currency]. */
    private fun priceBound(value: String, currency: String): Double? = Regex("([0-9.]+)([A-Z]{3})?").matchEntire(value)?.let {
        data.convert(it.groupValues[1].toDouble(), data.currency(it.groupValues[2].ifEmpty { currency }), currency)
    }

    /** The home's price as the price filter takes it, in the asked currency: for the stay when `pricetype` is total and the search has dates, else per night. */
    private fun filterPrice(home: Home, params: Map<String, String>): Double {
        val stay = params["pricetype"]?.takeIf { it == "total" }?.let { Stay(params).quote(home)?.payNow }
        return data.convert(stay ?: home.nightly, home.currency, data.currency(params["c"]))
    }

    /** The prices of the area's homes that fit all but the price filter: what the price section and the histogram range over. */
    private fun priced(params: Map<String, String>) = area(params).filter { matches(it, params, withPrice = false) }.map { filterPrice(it, params) }

    /** In the order `sot` asks for (see [SORTING]), else the data's. */
    private fun sorted(homes: List<Home>, sort: String?): List<Home> = when (sort) {
        "priceAsc" -> homes.sortedBy { data.convert(it.nightly, it.currency, data.markets.first().currency) }
        "priceDesc" -> homes.sortedByDescending { data.convert(it.nightly, it.currency, data.markets.first().currency) }
        "rating" -> homes.sortedByDescending { it.rating.stars }
        else -> homes
    }

    /**
     * The filter panel, each section with the asked choice: the guest and room counters (option i
     * stands for i) up to the most the data's homes take, the children's ages, the distances the
     * homes have (option i is the i-th step), type, amenities, booking, the price range of the
     * homes that fit (per night, or for the stay with dates) over the histogram's span, rating, free cancellation and sorting;
     * and the search's other params.
     */
    private fun panel(params: Map<String, String>): Map<String, Any?> {
        val homes = data.homes
        val currency = data.currency(params["c"])
        val stay = Stay(params)
        fun chosen(key: String) = params[key]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        fun counter(name: String, key: String, max: Int, none: String, one: String, many: String) = mapOf(
            "name" to name, "key" to key,
            "selectedCount" to (params[key]?.toIntOrNull() ?: if (key == "adults") 2 else 0).coerceIn(0, max),
            "options" to (0..max).map { mapOf("value" to "$it", "title" to if (it == 0) none else "$it ${if (it == 1) one else many}") },
        )
        fun distance(name: String, key: String) = if (homes.none { key in it.distances }) null else mapOf(
            "name" to name, "key" to key, "selectedCount" to (params[key]?.toIntOrNull() ?: 0).coerceIn(0, data.distanceSteps.size),
            "options" to listOf(mapOf("title" to "Any")) + data.distanceSteps.map { mapOf("title" to "Up to " + if (it < 1) "${(it * 1000).toInt()} m" else "${it.toInt()} km") },
        )
        fun values(name: String, key: String, titles: Map<String, String>) =
            mapOf("name" to name, "values" to titles.map { (value, title) -> mapOf("value" to value, "title" to title, "isSelected" to (value in chosen(key))) })
        val prices = priced(params).ifEmpty { homes.map { filterPrice(it, params) } }
        fun bound(key: String, low: Int, high: Int) = mapOf("value" to params[key]?.let { priceBound(it, currency) }?.let(Math::round), "minValue" to low, "maxValue" to high)
        val (low, width) = scale(prices)
        val high = low + 10 * width
        return mapOf(
            "adults" to counter("Adults", "adults", homes.maxOf { it.persons }, "Any", "adult", "adults"),
            "children" to counter("Children", "children", homes.maxOf { it.persons } - 1, "No children", "child", "children"),
            "childrenAges" to mapOf(
                "name" to "Age of child", "values" to chosen("childrenAges").mapNotNull { it.toIntOrNull() },
                "options" to (0..17).map { mapOf("value" to "$it", "title" to count(it, "year")) },
            ),
            "bedrooms" to counter("Bedrooms", "bedrooms", homes.maxOf { it.bedrooms }, "Any", "bedroom", "bedrooms"),
            "bathrooms" to counter("Bathrooms", "bathrooms", homes.maxOf { it.bathrooms }, "Any", "bathroom", "bathrooms"),
            "pets" to counter("Pets", "pets", 2, "No pets", "pet", "pets"),
            "toWater" to distance("Distance to the water", "toWater"),
            "toCenter" to distance("Distance to the centre", "toCenter"),
            "toSki" to distance("Distance to the slopes", "toSki"),
            "type" to values("Type of accommodation", "type", data.types),
            "properties" to values("Amenities", "properties", data.amenities),
            "saleType" to values("Booking", "saleType", data.bookingTypes),
            "price" to mapOf(
                "name" to "Price", "currency" to currency,
                "minPrice" to bound("minPricePerNight", low, high), "maxPrice" to bound("maxPricePerNight", low, high),
                "priceTypes" to listOfNotNull(
                    mapOf("type" to "perNight", "key" to "night", "label" to "Per night"),
                    mapOf("type" to "totalPrice", "key" to "total", "label" to "For the stay").takeIf { stay.nights != null },
                ),
                "defaultType" to if (params["pricetype"] == "total" && stay.nights != null) "totalPrice" else "perNight",
            ),
            "rating" to mapOf(
                "name" to "Rating", "uid" to "rating", "selectedValue" to (params["rating"]?.toIntOrNull() ?: 1),
                "options" to listOf(1 to "Any", 3 to "3+ stars", 4 to "4+ stars").map { (value, title) -> mapOf("title" to title, "value" to value, "id" to "rating-$value") },
            ),
            "freeCancellation" to mapOf(
                "name" to "Free cancellation", "isActive" to (params["freeCancellation"] == "1"), "description" to "Cancel free of charge until a date before arrival",
            ),
            "sorting" to mapOf(
                "name" to "Sort by", "selected" to (params["sot"] ?: "recommended"),
                "options" to SORTING.map { (value, title) -> mapOf("value" to value, "title" to title) },
            ),
            "params" to params.filterKeys { it !in FILTER_KEYS && it !in REQUEST_KEYS },
        )
    }

    private companion object {
        /** The params the filter panel's sections write. */
        val FILTER_KEYS = setOf(
            "properties", "type", "adults", "children", "bedrooms", "bathrooms", "pets", "toWater", "toCenter", "toSki",
            "minPricePerNight", "maxPricePerNight", "pricetype", "rating", "saleType", "freeCancellation", "discounts", "sot", "childrenAges",
        )

        /** The data's distances under the names an offer gives them, with what they lead to. */
        val DISTANCES = mapOf("toWater" to ("water" to "the water"), "toCenter" to ("center" to "the centre"), "toSki" to ("slopes" to "the slopes"))

        val SORTING = listOf("recommended" to "Recommended", "priceAsc" to "Lowest price", "priceDesc" to "Highest price", "rating" to "Best rated")

        /** The params of the request itself rather than of the search. */
        val REQUEST_KEYS = setOf("c", "hl", "ids", "liveSearchTokens")
    }
}
