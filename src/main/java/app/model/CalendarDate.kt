/*
 * Represents a year-month-day date that checks its fields, orders dates by a packed integer key,
 * prints as zero-padded YYYY-MM-DD and passes through a Parcel as three ints. compareTo delegates
 * to difference, which subtracts the packed keys, so only the sign gives the order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class CalendarDate(val year: Int, val month: Int, val day: Int) :
    Parcelable,
    Comparable<CalendarDate> {

    /**
     * Each field is checked only against its own range, so year 0, month 13 or day 32 throws
     * IllegalArgumentException, also when the date is read from a Parcel.
     */
    init {
        require(year > 0)
        require(month in 1..12)
        require(day in 1..31)
    }

    /**
     * Packs the fields into decimal digits so that key order matches date order; for example year
     * 2, month 3, day 4 gives 20304.
     */
    private fun sortKey(): Int {
        return year * 10000 + month * 100 + day
    }

    fun difference(other: CalendarDate): Int {
        return sortKey() - other.sortKey()
    }

    override fun compareTo(other: CalendarDate): Int {
        return difference(other)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDate) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + day.hashCode()
        return result
    }

    override fun toString(): String {
        // Year 7, month 1, day 5 prints as 0007-01-05.
        val y = year.toString().padStart(4, '0')
        val m = month.toString().padStart(2, '0')
        val d = day.toString().padStart(2, '0')
        return "$y-$m-$d"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDate> = CalendarDateCreator()
    }

    private class CalendarDateCreator : Parcelable.Creator<CalendarDate> {

        override fun createFromParcel(parcel: Parcel): CalendarDate? {
            return CalendarDate(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CalendarDate?> {
            return arrayOfNulls(size)
        }
    }
}
