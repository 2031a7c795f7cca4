/*
 * Pairs optional start and end times, with equality and hash over both fields and null hashed as
 * 0. Its Parcel form writes, for each time in turn, an int flag (0 for null, or 1 followed by the
 * TimeOfDay's two ints). The creator must read flag and value in that same order, start first.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

internal class TimeRange(val startTime: TimeOfDay?, val endTime: TimeOfDay?) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRange) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TimeRange(startTimeSinceMidnight=$startTime, endTimeSinceMidnight=$endTime)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without the flag, the reader could not tell a missing time from the next field's ints.
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startTime.writeToParcel(dest, flags)
        }

        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            endTime.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeRange> = TimeRangeCreator()
    }

    private class TimeRangeCreator : Parcelable.Creator<TimeRange> {

        override fun createFromParcel(parcel: Parcel): TimeRange {
            return TimeRange(
                if (parcel.readInt() == 0) null else TimeOfDay.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TimeOfDay.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TimeRange?> {
            return arrayOfNulls(size)
        }
    }
}
