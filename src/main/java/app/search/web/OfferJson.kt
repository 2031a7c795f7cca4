package app.search.web

import app.json.JsonReader
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.Video
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.offers.Discount
import com.teldevo.shared.common.model.offers.Distance
import com.teldevo.shared.common.model.offers.Info
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.shared.common.model.offers.Price
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.model.offers.Rating
import com.teldevo.shared.common.model.offers.StrikedPrice

/**
 * An offer of the search API: `id`, `title`, `shortLocation`, `providerName`, `deepLink`,
 * `instantBooking` (set for offers booked in the app, `ONSITE_INQUIRY` for an inquiry to the owner), `bedrooms`, `bathrooms`,
 * `squareMeters` (the living space as text), `imageLabel` (the accommodation type's label), `maximumPersons`, `completed`,
 * `images` (small, medium, large), `videos` (url, thumbnail: small, medium, large), `geo` (lat, lng),
 * `rating` (stars, value, reviewCount), `price` (price, label, nights, isNightly, paymentType,
 * discount, strikedPrice) and `providers`, the providers that list it (id, providerName, deepLink,
 * documentId, price as the offer's) and `distances`, by what they lead to (`center`, `water`), each
 * value (km) and label.
 */
fun JsonReader.readOffer(): Offer {
    val builder = OfferBuilder().id(required("id").string()).setCompleted(this["completed"].takeUnless { it.isNull() }?.asBoolean() ?: true)
    this["title"].stringOrNull()?.let(builder::title)
    this["shortLocation"].stringOrNull()?.let(builder::shortLocation)
    this["providerName"].stringOrNull()?.let(builder::providerName)
    this["deepLink"].stringOrNull()?.let(builder::deepLink)
    this["instantBooking"].stringOrNull()?.let(builder::instantBooking)
    this["bedrooms"].takeUnless { it.isNull() }?.let { builder.bedrooms(it.asInt()) }
    this["bathrooms"].takeUnless { it.isNull() }?.let { builder.bathrooms(it.asInt()) }
    this["squareMeters"].stringOrNull()?.let(builder::squareMeters)
    this["imageLabel"].stringOrNull()?.let(builder::imageLabel)
    this["maximumPersons"].takeUnless { it.isNull() }?.let { builder.maximumPersons(it.asInt()) }
    this["images"].itemsOrNull()?.map { it.readImage() }?.let {
        builder.images(it).imagesCount(it.size)
        it.firstOrNull()?.let(builder::imageLinks)
    }
    this["videos"].itemsOrNull()?.map { Video(it["url"].string(), it["thumbnail"].takeUnless { t -> t.isNull() }?.readImage()) }?.let(builder::videos)
    this["providers"].itemsOrNull()?.map {
        ProviderOffer(it["id"].stringOrNull(), it["providerName"].stringOrNull(), it["deepLink"].stringOrNull(), it["documentId"].stringOrNull(), it.readPrice())
    }?.let(builder::childrenData)
    this["geo"].takeUnless { it.isNull() }?.let { builder.geoLocation(LatLon(it["lat"].getDouble(), it["lng"].getDouble())) }
    this["distances"].takeUnless { it.isNull() }?.let { d -> builder.setDistances(d.keys().associateWith { Distance(d[it]["value"].getDouble().toFloat(), d[it]["label"].stringOrNull()) }) }
    this["rating"].takeUnless { it.isNull() }?.let {
        builder.ratings(Rating(it["stars"].asDoubleOrNull()?.toFloat(), it["value"].string(), it["reviewCount"].takeUnless { c -> c.isNull() }?.asInt(), null))
    }
    readPrice()?.let(builder::price)
    return builder.create()
}

private fun JsonReader.readImage() = Image(this["small"].stringOrNull(), this["medium"].stringOrNull(), this["large"].stringOrNull())

private fun JsonReader.readPrice(): Price? = this["price"].takeUnless { it.isNull() }?.let {
    Price(
        it["discount"].stringOrNull()?.let(::Discount),
        Info(
            null, it["label"].stringOrNull(), it["nights"].takeUnless { n -> n.isNull() }?.asInt(),
            it["isNightly"].takeUnless { n -> n.isNull() }?.asBoolean(), null, it["paymentType"].stringOrNull(),
            it["price"].stringOrNull(), null, null, it["strikedPrice"].isNull().not(), null, null,
        ),
        it["strikedPrice"].stringOrNull()?.let(::StrikedPrice),
    )
}
