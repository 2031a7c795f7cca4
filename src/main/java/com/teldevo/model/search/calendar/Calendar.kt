/*
 * Models a search calendar as two maps keyed by DateYmd: a list of numbers per check-in day, and
 * an availability state per date. Each instance is registered with ModelRegistry. Parcelling
 * writes each map as a count followed by its entries. The creator reads both maps back into
 * LinkedHashMaps in the same order, so entry order from the writer is kept.
 */
package com.teldevo.model.search.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import registry.ModelRegistry

class Calendar(
    private val checkInDays: Map<DateYmd, List<Number>>,
    private val availability: Map<DateYmd, CalendarDateAvailability>
): Parcelable {
    init {
        ModelRegistry.register(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Calendar) return false
        if (checkInDays != other.checkInDays) return false
        if (availability != other.availability) return false

        return true
    }

    override fun hashCode(): Int {
        var result = checkInDays.hashCode()
        result = 31 * result + availability.hashCode()
        return result
    }

    override fun toString(): String {
        return "Calendar(checkInDays=$checkInDays, availability=$availability)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout: entry count, then for each entry its date, its list length, and each element as
        // a long.
        out.writeInt(checkInDays.size)
        checkInDays.forEach { entryCheckInDays ->
            entryCheckInDays.key.writeToParcel(out, flags)
            out.writeInt(entryCheckInDays.value.size)
            // toLong narrows each Number, so a Double 2.7 is written as 2 and comes back as Long
            // 2.
            entryCheckInDays.value.forEach { entryCheckInDaysValue ->
                out.writeLong(entryCheckInDaysValue.toLong())

            }
        }
        // The availability map follows the last check-in entry directly, with no marker between
        // the two maps.
        out.writeInt(availability.size)
        availability.forEach { entryAvailability ->
            entryAvailability.key.writeToParcel(out, flags)
            entryAvailability.value.writeToParcel(out, flags)
        }
    }
    class CalendarCreator: Parcelable.Creator<Calendar> {
        override fun createFromParcel(parcel: Parcel): Calendar {
            // This count is read before the constructor arguments are built. Kotlin evaluates
            // arguments left to right, so the second map's count is read only after every check-in
            // entry is consumed.
            val checkInDaysSize = parcel.readInt()
            return Calendar(
                LinkedHashMap<DateYmd, List<Number>>(checkInDaysSize).apply {
                    repeat(checkInDaysSize) {
                        val key = DateYmd.CREATOR.createFromParcel(parcel)
                        val valueSize = parcel.readInt()
                        val value = ArrayList<Number>(valueSize).apply {
                            repeat(valueSize) {
                                add(parcel.readLong()
                                )
                            }
                        }
                        // A repeated date would overwrite the earlier entry, but a writer's map
                        // never holds one.
                        put(key, value)
                    }
                },
                parcel.readInt().let { availabilitySize ->
                    LinkedHashMap<DateYmd, CalendarDateAvailability>(availabilitySize).apply {
                        repeat(availabilitySize) {
                            val key = DateYmd.CREATOR.createFromParcel(parcel)
                            val value = CalendarDateAvailability.CREATOR.createFromParcel(parcel)
                            put(key, value)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Calendar?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Calendar> = CalendarCreator()
    }
}
