/*
 * A data class that describes a location option as a FilterDetailsElement, holding a location id,
 * label, display name, bounds, element name and active flag. writeToParcel writes the fields in
 * constructor order and delegates the id and bounds to their own writers. CREATOR reads them in
 * the same order, using parcelableCreator for LocationId and LocationFilterBounds.CREATOR for the
 * bounds. As a data class, its equality covers all six fields.
 */
package com.teldevo.model.search.filter.wellKnown.location

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import com.teldevo.model.search.location.LocationId
import registry.ModelRegistry

data class LocationFilterDetails(
    private val locationId: LocationId,
    private val locationLabel: String,
    private val locationName: String,
    private val locationBounds: LocationFilterBounds,
    override val name: String,
    override val isActive: Boolean
) : Parcelable, FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This order is the parcel layout. The reads in CREATOR depend on LocationId and
        // LocationFilterBounds each consuming exactly what they write, so a layout change in
        // either one shifts every field after it.
        locationId.writeToParcel(dest, flags)
        dest.writeString(locationLabel)
        dest.writeString(locationName)
        locationBounds.writeToParcel(dest, flags)
        dest.writeString(name)
        // The active flag is stored as 1 or 0, and the reader maps any nonzero value to true.
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LocationFilterDetails> {
            override fun newArray(size: Int): Array<LocationFilterDetails?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel) = LocationFilterDetails(
                parcelableCreator<LocationId>().createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                LocationFilterBounds.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readInt() != 0
            )
        }
    }
}
