/*
 * Represents an hour and minute of a day, checked on construction, ordered by a packed key,
 * printed as HH:mm and parcelled as two ints. compareTo uses difference, whose sign gives the
 * order. createFromParcel goes through the constructor, so invalid ints fail there as well.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

internal class TimeOfDay(val hour: Int, val minute: Int) :
    Parcelable,
    Comparable<TimeOfDay> {

    /**
     * Hour 24 or minute 60 throws IllegalArgumentException; fromMillis folds a full day into 00:00
     * to stay inside these limits.
     */
    init {
        require(hour in 0..23)
        require(minute in 0..59)
    }

    /**
     * Hour 9, minute 5 packs to 905, which is below the 1000 of 10:00.
     */
    private fun sortKey(): Int {
        return hour * 100 + minute
    }

    fun difference(other: TimeOfDay): Int {
        return sortKey() - other.sortKey()
    }

    override fun compareTo(other: TimeOfDay): Int {
        return difference(other)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeOfDay) return false

        if (hour != other.hour) return false
        if (minute != other.minute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hour.hashCode()
        result = 31 * result + minute.hashCode()
        return result
    }

    override fun toString(): String {
        val h = hour.toString().padStart(2, '0')
        val m = minute.toString().padStart(2, '0')
        return "$h:$m"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeOfDay> = TimeOfDayCreator()
    }

    private class TimeOfDayCreator : Parcelable.Creator<TimeOfDay> {

        override fun createFromParcel(parcel: Parcel): TimeOfDay? {
            return TimeOfDay(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeOfDay?> {
            return arrayOfNulls(size)
        }
    }
}
