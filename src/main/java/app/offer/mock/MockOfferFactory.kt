/*
 * Builds a complete, hard-coded Offer for a given id, so offer screens can run without real data.
 * Nearly every field is a fixed literal. Only the status, the titles and the coordinates vary. A
 * single OfferSummary is built first and then nested as the only alternative summary inside the
 * offer details. The status follows the parity of the id's hash, so it stays the same for a given
 * id, while latitude and longitude are drawn again on every call.
 */
package app.offer.mock

import app.model.AnalyticsContext
import app.model.AnalyticsSchemaUri
import app.model.CalendarDate
import app.model.Coordinates
import app.model.ImageSet
import app.model.UrlString
import app.price.PriceMode
import app.location.LocationId
import app.offer.model.BookingType
import app.offer.model.Discount
import app.offer.model.Location
import app.offer.model.LocationNames
import app.offer.model.Offer
import app.offer.model.OfferDetails
import app.offer.model.OfferGroups
import app.offer.model.OfferStatus
import app.offer.model.OfferSummary
import app.offer.model.OfferTitles
import app.offer.model.Price
import app.offer.model.PriceDetails
import app.offer.model.Pricing
import app.offer.model.Rating
import kotlin.random.Random

/**
 * A stateless singleton: each call constructs fresh objects and keeps nothing between calls, apart
 * from using the default Random source.
 */
object MockOfferFactory {
    /**
     * Accepts any string, including an empty one. The id is copied into the offer id, the summary
     * id and the unit id, and it is interpolated into all three titles. Two calls with the same id
     * therefore produce equal content except for the coordinates.
     */
    fun createMockOffer(id: String): Offer {
        // The summary's url, booking type and selected price details repeat the values used for
        // the offer itself, and its unitId equals its id, so the single alternative refers back to
        // the same id. Option, parent and rating are left null.
        val alternativeOfferSummary = OfferSummary(
            id = id,
            unitId = id,
            url = UrlString("https://www.holiday-homes.example"),
            bookingType = BookingType.ONSITE_BOOKING,
            selectedPriceDetails = PriceDetails(
                mode = PriceMode.TOTAL_PRICE,
                grossTotal = Price(current = 100.5, currency = "EUR", factor = 1, discountedPrice = 100.5),
                nett = Price(current = 201.0, currency = "EUR", factor = 2, discountedPrice = 201.0),
                stayDuration = CalendarDate(2025, 5, 20),
                durationInDays = 2,
                checkInDate = CalendarDate(2025, 5, 10),
                isBookable = true,
                isDateChangeable = false,
                showLabelBySample = false,
            ),
            providerId = "mock",
            providerName = "Mock",
            optionId = null,
            parentId = null,
            ratingValue = null
        )
        // The parity of String.hashCode decides availability. For example, "b" hashes to 98, which
        // is even, giving NOT_AVAILABLE, while "a" hashes to 97, which is odd, giving LOADED. A
        // negative odd hash gives -1 from the remainder, so it also falls to LOADED.
        val status = when (id.hashCode() % 2 == 0) {
            true -> OfferStatus.NOT_AVAILABLE
            false -> OfferStatus.LOADED
        }
        // Latitude is drawn from [51, 54) and longitude from [11, 14) with Random.nextDouble,
        // whose upper bound is exclusive, so the position changes even for a repeated id. The
        // pricing uses 100.5 and 201.0 EUR for grossTotal and 50.5 and 101.0 EUR for nett, and
        // every Price has discountedPrice equal to current. The photo list holds two identical
        // image sets, and the amenity, option and category lists are empty. The analytics data is
        // one fixed JSON text, the same for every id, and trimIndent drops its blank first and
        // last lines.
        val offerContent = Offer(
            offerId = id,
            status = status,
            info = OfferDetails(
                id = id,
                titles = OfferTitles(unitTitle = "Unit title $id", generalTitle = "General title $id", attributesTitle = "Attributes title $id"),
                bookingType = BookingType.ONSITE_BOOKING,
                providerId = "mock",
                offerUrl = UrlString("https://www.holiday-homes.example"),
                accommodationTypeLabel = "Accommodation type label",
                size = "123 sq.m.",
                maxPersons = 2,
                numberBedrooms = 2,
                numberBathrooms = 2,
                location = Location(
                    id = LocationId("location_id"),
                    name = "Location label",
                    details = LocationNames(
                        offerPageTrailName = "Offer location trail",
                        searchResultsTrailName = "Search location trail",
                        shortTrailName = "Details location trail",
                        levelOneName = "Level 1 trail",
                        levelTwoName = "Level 2 trail",
                        levelThreeName = "Level 3 trail",
                        levelFourName = "Level 4 trail",
                        levelFiveName = "Level 5 trail",
                        levelSixName = "Level 6 trail",
                    ),
                    geoData = Coordinates(
                        latitude = Random.nextDouble(51.0, 54.0),
                        longitude = Random.nextDouble(11.0, 14.0),
                    )
                ),
                rating = Rating(
                    value = 5f,
                    approximatedValue = 4.5f,
                    reviewsCount = 123,
                    statusLabel = "Wow!"
                ),
                photoIds = listOf(
                    ImageSet(
                        full = UrlString("https://cdn.holiday-homes.example/small/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        half = UrlString("https://cdn.holiday-homes.example/medium/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        quarter = UrlString("https://cdn.holiday-homes.example/large/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        ratio = 1.3f,
                    ),
                    ImageSet(
                        full = UrlString("https://cdn.holiday-homes.example/small/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        half = UrlString("https://cdn.holiday-homes.example/medium/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        quarter = UrlString("https://cdn.holiday-homes.example/large/v1/963/2c4/72e5afef796033e08f16d5593e.jpg"),
                        ratio = 1.3f,
                    ),
                ),
                popularAmenityIds = listOf(),
                pricing = Pricing(
                    grossTotal = PriceDetails(
                        mode = PriceMode.TOTAL_PRICE,
                        grossTotal = Price(current = 100.5, currency = "EUR", factor = 1, discountedPrice = 100.5),
                        nett = Price(current = 201.0, currency = "EUR", factor = 2, discountedPrice = 201.0),
                        stayDuration = CalendarDate(2025, 5, 20),
                        durationInDays = 2,
                        checkInDate = CalendarDate(2025, 5, 10),
                        isBookable = true,
                        isDateChangeable = false,
                        showLabelBySample = false,
                    ),
                    nett = PriceDetails(
                        mode = PriceMode.TOTAL_PRICE,
                        grossTotal = Price(current = 50.5, currency = "EUR", factor = 1, discountedPrice = 50.5),
                        nett = Price(current = 101.0, currency = "EUR", factor = 2, discountedPrice = 101.0),
                        stayDuration = CalendarDate(2025, 5, 20),
                        durationInDays = 2,
                        checkInDate = CalendarDate(2025, 5, 10),
                        isBookable = true,
                        isDateChangeable = false,
                        showLabelBySample = false,
                    ),
                    discount = Discount(
                        label = "Discount label",
                        terms = "Discount description",
                    ),
                ),
                alternativeOfferSummaries = listOf(alternativeOfferSummary),
                options = listOf(),
                amenityCategories = listOf(),
                attributes = OfferGroups(
                    amenities = listOf(),
                    provided = listOf()
                ),
                isExperiment = true,
                displaySpecialIcon = false,
                showVideo = true,
                offerAnalyticsContext = AnalyticsContext(
                    data = """
{
    "unitId": "bdfb084f20f154e2",
    "providerId": "exampleProvider",
    "providerName": "Example Provider",
    "pricePerNight": 136,
    "availability": "direct",
    "category": "single_offer",
    "multiId": "1e29697c581a1e34",
    "multiOptions": null,
    "pcCampaigns": null,
    "title": "Ferienhaus in Zirchow mit Grill, Sauna &amp; Terrasse",
    "tags": "tags",
    "biddingTags": "biddingTags",
    "tagsLive": [
        "pa_pending",
        "jagermeister",
        "price_panda",
        "price_orig",
        "price_unexpired",
        "single_option",
        "rating_avail",
        "instantConfirmation_avail",
        "popularAmenities_avail",
        "safeBooking_avail",
        "customerService_avail",
        "fallback_avail",
        "hour_12",
        "rdate_20240123",
        "title_generated"
    ],
    "ssa": "ssa",
    "ssb": "ssb",
    "ssc": "ssc",
    "rsd": null,
    "tsd": "tsd",
    "discounts": "[{\"type\":\"highest_range_discount\",\"static_value\":null,\"calc_value\":null}]",
    "imageCount": 28,
    "videoCount": 0,
    "firstImageId": "9632c472e5afef796033e08f16d5593e",
    "mbpi": null,
    "mbpu": null,
    "country": "DE"
}
                    """.trimIndent(),
                    schema = AnalyticsSchemaUri("iglu:com.teldevo/context-offer/jsonschema/2-5-0"),
                )
            )
        )

        // The offer leaves here already marked LOADED or NOT_AVAILABLE, and nothing in this
        // factory changes it afterwards.
        return offerContent
    }
}
