/*
 * Bundles twenty optional detail objects, one per kind of search filter, and moves them through an
 * Android Parcel. writeToParcel and FilterDetailsCreator.createFromParcel work as a pair. For each
 * field, in constructor order, the writer puts a 0 for null, or a 1 followed by the field's own
 * parcelled form. The reader takes an int and, when it is not 0, hands the parcel to that field
 * type's creator. Every instance, whether built directly, copied or read from a parcel, is passed
 * to ModelRegistry.register in init.
 */
package com.teldevo.model.search.filter.wellKnown

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.teldevo.model.search.filter.wellKnown.accommodation.AccommodationTypeFilterDetails
import com.teldevo.model.search.filter.wellKnown.amenity.AmenityFilterDetails
import com.teldevo.model.search.filter.wellKnown.calendar.CalendarFilterDetails
import com.teldevo.model.search.filter.wellKnown.calendar.DateRangeFilterDetails
import com.teldevo.model.search.filter.wellKnown.children.ChildrenAgesFilterDetails
import com.teldevo.model.search.filter.wellKnown.discounts.DiscountFilterDetails
import com.teldevo.model.search.filter.wellKnown.freeCancellation.FreeCancellationFilterDetails
import com.teldevo.model.search.filter.wellKnown.location.LocationFilterDetails
import com.teldevo.model.search.filter.wellKnown.price.PriceFilterDetails
import com.teldevo.model.search.filter.wellKnown.rating.RatingsFilterDetails
import com.teldevo.model.search.filter.wellKnown.saleType.SaleTypesFilterDetails
import com.teldevo.model.search.filter.wellKnown.sortType.SortTypesFilterDetails
import registry.ModelRegistry

/**
 * All properties are private, and no member of this class except writeToParcel reads them. As a
 * data class, equals and hashCode compare all twenty fields. Eight fields share the type
 * NumericOptionsFilterDetails, so swapping two of them in a constructor call compiles without
 * complaint.
 */
data class FilterDetails(
        private val location: LocationFilterDetails?,
        private val calendar: CalendarFilterDetails?,
        private val adults: NumericOptionsFilterDetails?,
        private val children: NumericOptionsFilterDetails?,
        private val childrenAges: ChildrenAgesFilterDetails?,
        private val bedrooms: NumericOptionsFilterDetails?,
        private val bathrooms: NumericOptionsFilterDetails?,
        private val pets: NumericOptionsFilterDetails?,
        private val price: PriceFilterDetails?,
        private val freeCancellation: FreeCancellationFilterDetails?,
        private val discount: DiscountFilterDetails?,
        private val amenities: AmenityFilterDetails?,
        private val accommodations: AccommodationTypeFilterDetails?,
        private val toCenter: NumericOptionsFilterDetails?,
        private val toSki: NumericOptionsFilterDetails?,
        private val toWater: NumericOptionsFilterDetails?,
        private val saleTypes: SaleTypesFilterDetails?,
        private val sortTypes: SortTypesFilterDetails?,
        private val ratings: RatingsFilterDetails?,
        private val dateRange: DateRangeFilterDetails?
) : Parcelable {

    /**
     * Runs on every construction, including copy() and each createFromParcel call, so register
     * sees each instance separately rather than once per distinct value.
     */
    init {
        ModelRegistry.register(this)
    }

    /**
     * Returns 0 without consulting the nested fields' own describeContents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested value is written by calling its writeToParcel directly rather than
     * Parcel.writeParcelable, so no class name goes into the parcel. The reader must therefore
     * know every field's type and position in advance. flags is passed unchanged to each nested
     * write.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The int before each field is a presence marker: 0 means null, and nothing else follows
        // for that field.
        if (location == null) {
            out.writeInt(0)
        } else {
            // 1 means the next bytes belong to LocationFilterDetails. The reader only checks for
            // 0, so any other value would also count as present.
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }

        if (calendar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            calendar.writeToParcel(out, flags)
        }

        // adults is the first of eight NumericOptionsFilterDetails fields. The reader uses the
        // same creator for all of them, so only position tells adults, children, bedrooms,
        // bathrooms, pets, toCenter, toSki and toWater apart.
        if (adults == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            adults.writeToParcel(out, flags)
        }

        if (children == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            children.writeToParcel(out, flags)
        }

        // childrenAges is read back through parcelableCreator instead of a CREATOR property. Its
        // written form is still just the marker followed by its own writeToParcel output.
        if (childrenAges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            childrenAges.writeToParcel(out, flags)
        }

        if (bedrooms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bedrooms.writeToParcel(out, flags)
        }

        if (bathrooms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bathrooms.writeToParcel(out, flags)
        }

        if (pets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pets.writeToParcel(out, flags)
        }

        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }

        if (freeCancellation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            freeCancellation.writeToParcel(out, flags)
        }

        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discount.writeToParcel(out, flags)
        }

        if (amenities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            amenities.writeToParcel(out, flags)
        }

        if (accommodations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accommodations.writeToParcel(out, flags)
        }

        // toCenter, toSki and toWater follow accommodations here, matching their place among the
        // constructor parameters; the reader relies on this exact order.
        if (toCenter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toCenter.writeToParcel(out, flags)
        }

        if (toSki == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toSki.writeToParcel(out, flags)
        }

        if (toWater == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toWater.writeToParcel(out, flags)
        }

        if (saleTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            saleTypes.writeToParcel(out, flags)
        }

        if (sortTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sortTypes.writeToParcel(out, flags)
        }

        if (ratings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ratings.writeToParcel(out, flags)
        }

        // dateRange is the last field. Any field added later needs its marker and body written
        // here and read at the same position in createFromParcel, or every later read shifts.
        if (dateRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dateRange.writeToParcel(out, flags)
        }
    }

    /**
     * Reads back what writeToParcel wrote, consuming the parcel strictly in sequence.
     */
    class FilterDetailsCreator : Parcelable.Creator<FilterDetails> {
        override fun createFromParcel(parcel: Parcel): FilterDetails {
            // Kotlin evaluates arguments left to right, so each readInt and creator call consumes
            // the next part of the parcel in the order the writer produced it. For example, if
            // location is null and calendar is set, the parcel starts 0, 1, then calendar's data.
            // The first readInt gives 0, so location becomes null; the second gives 1, so
            // CalendarFilterDetails.CREATOR reads the calendar. Constructing the result runs init,
            // so the copy is registered too.
            return FilterDetails(
                    if (parcel.readInt() == 0) null else LocationFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CalendarFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ChildrenAgesFilterDetails>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PriceFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FreeCancellationFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DiscountFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AmenityFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AccommodationTypeFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NumericOptionsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SaleTypesFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SortTypesFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RatingsFilterDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DateRangeFilterDetails.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<FilterDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterDetails> = FilterDetailsCreator()
    }
}
