/*
 * Enumerates the search filters the model knows. Each constant pairs a SearchParameterDescriptor,
 * built by its filter class, with an enabled flag that defaults to true. All descriptors are
 * built, and every constant is passed to ModelRegistry.register, when the enum class is first
 * initialised, so the first use of any constant runs every factory call listed here. A constant
 * travels through a Parcel as its name alone: writeToParcel writes the name and FilterCreator maps
 * it back with valueOf, so descriptor and enabled are never serialised and come from the constant
 * on the reading side.
 */
package com.teldevo.model.search.filter.wellKnown

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.model.search.filter.wellKnown.accommodation.AccommodationTypeFilter
import com.teldevo.model.search.filter.wellKnown.adults.AdultsFilter
import com.teldevo.model.search.filter.wellKnown.adults.PersonsFilter
import com.teldevo.model.search.filter.wellKnown.amenity.AmenityFilter
import com.teldevo.model.search.filter.wellKnown.bathrooms.BathroomsFilter
import com.teldevo.model.search.filter.wellKnown.bedrooms.BedroomsFilter
import com.teldevo.model.search.filter.wellKnown.calendar.ArrivalFilter
import com.teldevo.model.search.filter.wellKnown.calendar.DateRangeFilter
import com.teldevo.model.search.filter.wellKnown.calendar.DateRangeModeFilter
import com.teldevo.model.search.filter.wellKnown.calendar.DayOfWeekFilter
import com.teldevo.model.search.filter.wellKnown.calendar.DurationFilter
import com.teldevo.model.search.filter.wellKnown.calendar.ExtendedDateRangeFilter
import com.teldevo.model.search.filter.wellKnown.children.ChildAgeFilter
import com.teldevo.model.search.filter.wellKnown.children.ChildrenFilter
import com.teldevo.model.search.filter.wellKnown.country.CountryFilter
import com.teldevo.model.search.filter.wellKnown.discounts.DiscountsFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceFromLocationFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceToCenterFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceToLocationCoordsFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceToLocationFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceToSkiFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceToWaterFilter
import com.teldevo.model.search.filter.wellKnown.distance.DistanceTypeFilter
import com.teldevo.model.search.filter.wellKnown.extraServices.ExtraServicesFilter
import com.teldevo.model.search.filter.wellKnown.freeCancellation.FreeCancellationFilter
import com.teldevo.model.search.filter.wellKnown.location.GeoBoundsFilter
import com.teldevo.model.search.filter.wellKnown.location.GooglePlaceIdFilter
import com.teldevo.model.search.filter.wellKnown.location.LocationFilter
import com.teldevo.model.search.filter.wellKnown.location.MapZoomFilter
import com.teldevo.model.search.filter.wellKnown.paymentType.PaymentTypeFilter
import com.teldevo.model.search.filter.wellKnown.pets.PetsFilter
import com.teldevo.model.search.filter.wellKnown.pinboard.PinboardFilter
import com.teldevo.model.search.filter.wellKnown.price.MaxPriceFilter
import com.teldevo.model.search.filter.wellKnown.price.MinPriceFilter
import com.teldevo.model.search.filter.wellKnown.price.PriceTypeFilter
import com.teldevo.model.search.filter.wellKnown.rating.RatingFilter
import com.teldevo.model.search.filter.wellKnown.saleType.SaleTypeFilter
import com.teldevo.model.search.filter.wellKnown.sortType.SortTypeFilter
import com.teldevo.model.search.filter.wellKnown.topOffer.TopOfferFilter
import com.teldevo.model.search.filter.wellKnown.validation.ValidationContextFilter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import registry.ModelRegistry

/**
 * descriptor is a public property, while enabled is a plain constructor parameter copied into the
 * read-only property below. Parcels carry the constant's name rather than its ordinal, so
 * reordering constants keeps parcelled values readable, but renaming one does not.
 */
enum class Filter(val descriptor: SearchParameterDescriptor, enabled: Boolean = true) : Parcelable {
    /**
     * LOCATION, EXTENDED_DATE_RANGE and the constants after them call createDescriptor(). Each
     * call happens once per constant, during enum initialisation.
     */
    LOCATION(LocationFilter.createDescriptor()),
    /**
     * ARRIVAL through DATE_RANGE_MODE read a descriptor property of their filter class instead of
     * calling a factory.
     */
    ARRIVAL(ArrivalFilter.descriptor),
    DURATION(DurationFilter.descriptor),
    DATE_RANGE(DateRangeFilter.descriptor),
    DAY_OF_WEEK(DayOfWeekFilter.descriptor),
    /**
     * Built with enabled = false, so this constant's enabled reads false. It is still registered
     * and parcelled like the rest.
     */
    DATE_RANGE_MODE(DateRangeModeFilter.descriptor, enabled = false),
    EXTENDED_DATE_RANGE(ExtendedDateRangeFilter.createDescriptor()),

    /**
     * PERSONS is the other constant built with enabled = false; every other constant keeps the
     * default true.
     */
    PERSONS(PersonsFilter.createDescriptor(), enabled = false),
    ADULTS(AdultsFilter.createDescriptor()),
    CHILDREN(ChildrenFilter.createDescriptor()),
    CHILD_AGE(ChildAgeFilter.createDescriptor()),

    BEDROOMS(BedroomsFilter.createDescriptor()),
    BATHROOMS(BathroomsFilter.createDescriptor()),
    PETS(PetsFilter.createDescriptor()),

    MIN_PRICE(MinPriceFilter.createDescriptor()),
    MAX_PRICE(MaxPriceFilter.createDescriptor()),
    PRICE_TYPE(PriceTypeFilter.createDescriptor()),

    FREE_CANCELLATION(FreeCancellationFilter.createDescriptor()),
    DISCOUNTS(DiscountsFilter.createDescriptor()),

    AMENITY(AmenityFilter.createDescriptor()),
    ACCOMMODATION_TYPE(AccommodationTypeFilter.createDescriptor()),

    DISTANCE_TO_WATER(DistanceToWaterFilter.createDescriptor()),
    DISTANCE_TO_CENTER(DistanceToCenterFilter.createDescriptor()),
    DISTANCE_TO_SKI(DistanceToSkiFilter.createDescriptor()),

    TOP_OFFER_ID(TopOfferFilter.createDescriptor()),

    GEO_BOUNDS(GeoBoundsFilter.createDescriptor()),
    MAP_ZOOM(MapZoomFilter.createDescriptor()),

    GOOGLE_PLACE_ID(GooglePlaceIdFilter.createDescriptor()),

    SALE_TYPE(SaleTypeFilter.createDescriptor()),

    RATING(RatingFilter.createDescriptor()),

    PINBOARD(PinboardFilter.createDescriptor()),

    SORT_TYPE(SortTypeFilter.createDescriptor()),

    EXTRA_SERVICES(ExtraServicesFilter.createDescriptor()),

    COUNTRY(CountryFilter.createDescriptor()),

    PAYMENT_TYPE(PaymentTypeFilter.createDescriptor()),

    DISTANCE_TO_LOCATION(DistanceToLocationFilter.createDescriptor()),
    DISTANCE_TO_LOCATION_COORDS(DistanceToLocationCoordsFilter.createDescriptor()),
    DISTANCE_FROM_LOCATION(DistanceFromLocationFilter.createDescriptor()),
    DISTANCE_TYPE(DistanceTypeFilter.createDescriptor()),

    VALIDATION_CONTEXT(ValidationContextFilter.createDescriptor()),
    /**
     * The semicolon closes the constant list and is required because the enum body declares
     * members after it.
     */
    ;

    /**
     * Backed by the constructor argument, with a getter that only returns the field. There is no
     * setter, so the value is fixed per constant.
     */
    val enabled: Boolean = enabled
        get() = field

    /**
     * Runs once per constant, in declaration order, while the enum class initialises. As a result,
     * ModelRegistry.register receives every constant from LOCATION to VALIDATION_CONTEXT before
     * the first access to Filter completes.
     */
    init {
        ModelRegistry.register(this)
    }

    /**
     * Zero: the parcelled form is only a string and holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only name is written and flags is ignored. The matching reader,
     * FilterCreator.createFromParcel, must read exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class FilterCreator : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            // valueOf throws IllegalArgumentException when the string matches no constant, and !!
            // throws NullPointerException when the parcel holds a null string, so a parcel out of
            // step with this enum fails here rather than yielding a default. For example, the
            // string "ADULTS" returns Filter.ADULTS, with its descriptor and enabled = true.
            return Filter.valueOf(parcel.readString()!!)
        }

        /**
         * Returns an array of size nulls for the Parcelable framework to fill; no Filter is
         * created here.
         */
        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
    }
}
