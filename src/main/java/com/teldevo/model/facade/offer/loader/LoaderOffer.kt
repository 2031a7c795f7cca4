/*
 * Tracks the loading state of one offer: the search parameters it was requested with and, for each
 * of six separately loaded parts, the value, a load timestamp in milliseconds and a completion
 * flag. writeToParcel writes the snapshot as one flat sequence of primitives and nested objects,
 * and ParcelCreator reads the values back in the same order. Nothing in the stream names or
 * delimits a field, so any field that is added, removed or reordered must change identically on
 * both sides.
 */
package com.teldevo.model.facade.offer.loader

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.details.SearchDetailsOfferContainer
import com.teldevo.model.search.guests.Guests
import com.teldevo.model.search.jm.details.JmDetails
import com.teldevo.model.search.offerdetails.OfferDetails
import com.teldevo.model.search.offerunit.OfferUnits
import com.teldevo.model.search.parameter.SearchParameters
import com.teldevo.model.search.reviews.Reviews
import registry.ModelRegistry

/**
 * The value, timestamp and flag of each part are independent here, so a value may be null while
 * its flag is true, or the reverse. searchDetailsOfferContainerLoadComplete is the only var, so it
 * can change in place and still takes part in equals, hashCode and copy.
 */
data class LoaderOffer(
    val id: String,
    val searchParameters: SearchParameters,
    val searchDetailsOfferContainer: SearchDetailsOfferContainer?,
    val searchDetailsOfferContainerLoadTimestampInMs: Long?,
    var searchDetailsOfferContainerLoadComplete: Boolean,
    val offerDetails: OfferDetails?,
    val offerDetailsLoadTimestampInMs: Long?,
    val offerDetailsLoadComplete: Boolean,
    val jmDetails: JmDetails?,
    val jmDetailsLoadTimestampInMs: Long?,
    val jmDetailsLoadComplete: Boolean,
    val guests: Guests?,
    val guestsLoadTimestampInMs: Long?,
    val guestsLoadComplete: Boolean,
    val reviews: Reviews?,
    val reviewsLoadTimestampInMs: Long?,
    val reviewsLoadComplete: Boolean,
    val units: OfferUnits?,
    val unitsLoadTimestampInMs: Long?,
    val unitsLoadComplete: Boolean,
) : Parcelable {

    init {
        // Runs for every instance, including those rebuilt from a parcel and those produced by
        // copy.
        ModelRegistry.register(this)
    }

    class ParcelCreator : Parcelable.Creator<LoaderOffer> {

        override fun createFromParcel(parcel: Parcel): LoaderOffer {
            // Kotlin evaluates arguments left to right, so these reads consume the stream in write
            // order. Each part is read as a presence int and then the payload, a presence int and
            // then a long, and finally an int whose non-zero value means true.
            return LoaderOffer(
                parcel.readString()!!,
                parcel.readParcelable<SearchParameters>(LoaderOffer::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcelableCreator<SearchDetailsOfferContainer>().createFromParcel(
                    parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else OfferDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else JmDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Guests.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Reviews.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else OfferUnits.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LoaderOffer?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Example: if offerDetails is absent, its timestamp is 5000 and it is complete, the writer
     * emits 0, then 1 and 5000, then 1, and the reader consumes the same four values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeParcelable stores the class name before the content, so the reader must pass a
        // class loader (LoaderOffer's) to resolve it. The other nested values are written bare and
        // depend on a fixed creator.
        out.writeParcelable(searchParameters, flags)
        // The 0/1 flag comes before any payload because the reader has no other way to tell an
        // absent value from a present one.
        if (searchDetailsOfferContainer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written with its own writeToParcel and read back through the creator that
            // kotlinx.parcelize's parcelableCreator returns.
            searchDetailsOfferContainer.writeToParcel(out, flags)
        }
        if (searchDetailsOfferContainerLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(searchDetailsOfferContainerLoadTimestampInMs)
        }
        // A Boolean is stored as an int 1/0 because it is read back with readInt.
        out.writeInt(if (searchDetailsOfferContainerLoadComplete) 1 else 0)
        if (offerDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            offerDetails.writeToParcel(out, flags)
        }
        if (offerDetailsLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(offerDetailsLoadTimestampInMs)
        }
        out.writeInt(if (offerDetailsLoadComplete) 1 else 0)
        if (jmDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            jmDetails.writeToParcel(out, flags)
        }
        if (jmDetailsLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(jmDetailsLoadTimestampInMs)
        }
        out.writeInt(if (jmDetailsLoadComplete) 1 else 0)
        if (guests == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            guests.writeToParcel(out, flags)
        }
        if (guestsLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(guestsLoadTimestampInMs)
        }
        out.writeInt(if (guestsLoadComplete) 1 else 0)
        if (reviews == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reviews.writeToParcel(out, flags)
        }
        if (reviewsLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reviewsLoadTimestampInMs)
        }
        out.writeInt(if (reviewsLoadComplete) 1 else 0)
        if (units == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            units.writeToParcel(out, flags)
        }
        if (unitsLoadTimestampInMs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(unitsLoadTimestampInMs)
        }
        out.writeInt(if (unitsLoadComplete) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoaderOffer> = LoaderOffer.ParcelCreator()
    }
}
