/*
 * Turns search parameters, filters and offers into parcelable tracking contexts for the dates, the
 * guests, the offer and its location. Each constructor is private, so instances come only from the
 * companion factories, which copy the values once. Each context's name is its runtime class name.
 */
package contexts

import android.os.Parcelable
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.read
import kotlinx.parcelize.Parcelize
import tracking.TrackingContext
import java.util.Date

/** The dates searched for: concrete arrival and departure, or a flexible range. */
@Parcelize
class DatesContext private constructor(
    val arrival: Date?,
    val departure: Date?,
    val rangeFrom: Date?,
    val rangeTo: Date?,
) : TrackingContext, Parcelable {
    /**
     * javaClass.name is the fully qualified class name, so each context type reports a distinct
     * name.
     */
    override val name: String
        get() = javaClass.name

    companion object {
        /**
         * Copies the two concrete dates and the flexible range from the values read out of the
         * params; any of them may be null.
         */
        fun create(searchParams: SearchParams?): DatesContext = read(searchParams).let {
            DatesContext(it.arrival, it.departure, it.dateRangeFrom, it.dateRangeTo)
        }
    }
}

/** The guests searched for. */
@Parcelize
class GuestsContext private constructor(
    val adults: Int?,
    val children: Int?,
    val childrenAges: String?,
) : TrackingContext, Parcelable {
    override val name: String
        get() = javaClass.name

    companion object {
        fun create(searchParams: SearchParams?): GuestsContext {
            // Null params give an empty map, so every guest field ends up null.
            val params = searchParams?.toMap().orEmpty()
            // Counts that are not integers become null: for example "2" gives 2 and "two" gives
            // null. An empty ages string also becomes null.
            return GuestsContext(
                params[SearchParamsKey.ADULTS.value]?.toIntOrNull(),
                params[SearchParamsKey.CHILDREN.value]?.toIntOrNull(),
                params[SearchParamsKey.CHILDREN_AGES.value]?.takeIf { it.isNotEmpty() },
            )
        }
    }
}

/** The offer whose details are shown. */
@Parcelize
class OfferDetailsContext private constructor(
    val offerId: String,
    val providerName: String?,
    val bedrooms: Int,
    val maximumPersons: Int,
) : TrackingContext, Parcelable {
    override val name: String
        get() = javaClass.name

    companion object {
        fun create(offer: Offer): OfferDetailsContext =
            OfferDetailsContext(offer.id, offer.providerName, offer.bedrooms, offer.maximumPersons)
    }
}

/** Where was searched (the filters' location, else the searched location) and where the offer is. */
@Parcelize
class LocationContext private constructor(
    val searchedLocation: String?,
    val offerLocationIds: List<String>,
) : TrackingContext, Parcelable {
    override val name: String
        get() = javaClass.name

    companion object {
        /**
         * The uid of the filters' location wins over its name; missing filters or a missing
         * location give null, and an offer without location ids gives an empty list.
         */
        fun fromFilters(filters: Filters?, offer: Offer): LocationContext =
            LocationContext(filters?.location?.let { it.uid ?: it.name }, offer.locationIds.orEmpty())

        fun fromSearchParams(searchParams: SearchParams?, offer: Offer): LocationContext =
            LocationContext(read(searchParams).location, offer.locationIds.orEmpty())
    }
}
