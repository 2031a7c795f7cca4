/*
 * Describes how a booking can be cancelled: an optional free-cancellation date, a list of time
 * frames and optional JmVariableContent details. Construction rejects an instance with nothing in
 * it. Parcelling writes the date behind a presence flag, the time frames as a count followed by
 * each entry, and the details with their class name so the same subclass comes back.
 */
package com.teldevo.model.search.jm.details.booking

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.jm.JmVariableContent

/**
 * Booking cancellation details.
 * @param freeUntil Free cancellation until date
 * @param timeframes Time frames with individual text and colors
 * @param details Cancellation details
 */
data class JmBookingCancellationDetails(
    val freeUntil: DateYmd?,
    val timeframes: List<JmBookingCancellationTimeFrame>,
    val details: JmVariableContent?
) : Parcelable {

    init {
        // Throws IllegalArgumentException when freeUntil is null, timeframes is empty and details
        // is null, including when a parcel is read into such a value.
        require(freeUntil != null || timeframes.isNotEmpty() || details != null)
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        freeUntil?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeInt(timeframes.size)
        timeframes.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(details, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookingCancellationDetails> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmBookingCancellationDetails> {

        override fun createFromParcel(parcel: Parcel) : JmBookingCancellationDetails {
            val freeUntil: DateYmd? = if (parcel.readInt() == 0) null else {
                DateYmd.CREATOR.createFromParcel(parcel)
            }
            val timeframesCount = parcel.readInt()
            // A negative count from a malformed parcel makes this ArrayList constructor throw.
            val timeframes = ArrayList<JmBookingCancellationTimeFrame>(timeframesCount)
            repeat(timeframesCount) {
                timeframes.add(JmBookingCancellationTimeFrame.CREATOR.createFromParcel(parcel))
            }
            // This class's loader lets Android find the concrete JmVariableContent subclass named
            // in the parcel; a null written by writeParcelable reads back as null.
            val details = parcel.readParcelable<JmVariableContent>(JmBookingCancellationDetails::class.java.classLoader)

            return JmBookingCancellationDetails(freeUntil, timeframes, details)
        }

        override fun newArray(size: Int) = arrayOfNulls<JmBookingCancellationDetails>(size)
    }
}
